/*
 * Mirrors MainAnimationEndListener. When the watched animation ends, the stored next animation
 * starts on the nav icon, and used together the two keep handing over to each other.
 */
package com.dordevan.yijian.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * When the nav icon has grown back, starts the shrinking animation again.
 */
public class MainAnimationRestartListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final ScaleAnimation next;

    public MainAnimationRestartListener(MainActivity activity, ScaleAnimation next) {
        this.activity = activity;
        this.next = next;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Runs on every end with no count, so the cycle goes on for as long as the animations keep
        // completing.
        activity.binding.navIcon.startAnimation(next);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
