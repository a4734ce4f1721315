/*
 * When the shrink animation ends, this starts the grow animation on the owner's image.
 * ScaleForwardListener restarts the shrink when the grow ends, so the two loop for as long as each
 * end callback fires.
 */
package com.dordevan.yijian.dialog;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleBackListener implements Animation.AnimationListener {
    public final ScaleAnimation growAnimation;
    public final RewardPopupDialog owner;

    public ScaleBackListener(final RewardPopupDialog rewardPopupDialog, ScaleAnimation scaleAnimation) {
        this.owner = rewardPopupDialog;
        this.growAnimation = scaleAnimation;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Calling startAnimation replaces the finished shrink, and the grow begins at 0.9 where
        // the shrink left off.
        owner.imageView.startAnimation(growAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
