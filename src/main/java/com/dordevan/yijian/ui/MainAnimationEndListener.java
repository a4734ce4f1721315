/*
 * Chains animations on the main screen's nav icon: when the watched animation ends, the stored
 * next animation starts on the same view. Set on the shrinking animation with the growing one as
 * next, it hands over to the grow step.
 */
package com.dordevan.yijian.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * When the nav icon has shrunk, starts the animation that grows it back.
 */
public class MainAnimationEndListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final ScaleAnimation next;

    public MainAnimationEndListener(MainActivity activity, ScaleAnimation next) {
        this.activity = activity;
        this.next = next;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Reads binding at every end, so the activity's binding must already be set when an
        // animation finishes.
        activity.binding.navIcon.startAnimation(next);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
