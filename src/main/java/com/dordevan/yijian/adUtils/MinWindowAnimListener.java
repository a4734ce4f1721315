/*
 * Completes a splash ad's move into a small floating window once its animator ends. On end, the ad
 * view is taken out of its current parent, reset to full size at 0,0, and set to fill
 * minWindowLayout. That layout is then added to container at splashAd's minWindowWidth by
 * minWindowHeight and shifted so its top-left sits at the screen point startX, startY plus
 * offsets. Every input is fixed at construction, so the caller must work out the start point and
 * offsets before the animation ends.
 */
package com.dordevan.yijian.adUtils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import request.DisplayUtils;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.dordevan.yijian.ui.SplashAdListenerAdapter;

import java.util.Objects;

public class MinWindowAnimListener implements Animator.AnimatorListener {
    public final SplashAdLayout splashAd;
    public final SplashAdLayout.SplashAdListener listener;
    public final View adView;
    public final ViewGroup container;
    public final float startX;
    /**
     * Two entries, x then y, in pixels, added to the start point when the small window is placed.
     */
    public final int[] offsets;
    public final float startY;
    public final FrameLayout minWindowLayout;

    public MinWindowAnimListener(SplashAdLayout splashAd, SplashAdLayout.SplashAdListener listener, View adView, ViewGroup container, float startX, int[] offsets, float startY, FrameLayout minWindowLayout) {
        this.splashAd = splashAd;
        this.listener = listener;
        this.adView = adView;
        this.container = container;
        this.startX = startX;
        this.offsets = offsets;
        this.startY = startY;
        this.minWindowLayout = minWindowLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The cast throws ClassCastException if a non-null listener is some other SplashAdListener
        // type; onAnimationEnd makes the same cast.
        if (listener != null) {
            // the listener does nothing on start
            Objects.requireNonNull((SplashAdListenerAdapter) listener);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // adView still sits inside its animated parent here, and Android refuses to add a view
        // that still has a parent, so it goes through DisplayUtils.removeFromParent before
        // minWindowLayout takes it below.
        DisplayUtils.removeFromParent(adView);
        // Clears any scale and absolute position the animation left, so the view fills the small
        // window at full size instead of staying shrunk or offset inside it.
        adView.setScaleX(1.0f);
        adView.setScaleY(1.0f);
        adView.setX(0.0f);
        adView.setY(0.0f);

        int[] startLocation = new int[2];
        // Translation is measured from the container's top-left, so the container's screen
        // position is subtracted. Example: startX 900, container at screen x 0 and offsets[0] 24
        // give 924; startY 1600, container at screen y 80 and offsets[1] -40 give 1480.
        container.getLocationOnScreen(startLocation);
        float translationX = startX - startLocation[0] + offsets[0];
        float translationY = startY - startLocation[1] + offsets[1];
        // The ad fills the window.
        minWindowLayout.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(splashAd.minWindowWidth, splashAd.minWindowHeight);
        // minWindowLayout already holds adView, so the ad shows up together with the window; the
        // translation set next moves it away from where the container lays it out.
        container.addView(minWindowLayout, layoutParams);
        minWindowLayout.setTranslationX(translationX);
        minWindowLayout.setTranslationY(translationY);
        if (listener != null) {
            // Reaches the GMSplashAd through the adapter's owner; the finish call is skipped when
            // the listener or that ad is null.
            GMSplashAd gmSplashAd = ((SplashAdListenerAdapter) listener).owner.splashAd;
            if (gmSplashAd != null) {
                gmSplashAd.splashMinWindowAnimationFinish();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
