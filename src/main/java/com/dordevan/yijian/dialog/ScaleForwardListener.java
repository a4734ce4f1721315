/*
 * When the grow animation ends, this starts the shrink animation on the owner's image.
 * ScaleBackListener starts the grow when the shrink ends, so together they keep the pulse going
 * for as long as end callbacks fire.
 */
package com.dordevan.yijian.dialog;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleForwardListener implements Animation.AnimationListener {
    public final ScaleAnimation shrinkAnimation;
    public final RewardPopupDialog owner;

    public ScaleForwardListener(final RewardPopupDialog rewardPopupDialog, ScaleAnimation scaleAnimation) {
        this.owner = rewardPopupDialog;
        this.shrinkAnimation = scaleAnimation;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The shrink starts from 1.0, the scale at which the grow animation stopped, so the loop
        // has no visible jump.
        owner.imageView.startAnimation(shrinkAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
