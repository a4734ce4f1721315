/*
 * Runnable that dismisses the owning CoinRewardDialog and is posted 800 ms after the close
 * animation starts.
 */
package com.dordevan.yijian.dialog;

public class CoinRewardDismissTask implements Runnable {
    public final CoinRewardDialog owner;

    public CoinRewardDismissTask(final CoinRewardDialog coinRewardDialog) {
        this.owner = coinRewardDialog;
    }

    public void run() {
        owner.dialog.dismiss();
    }
}
