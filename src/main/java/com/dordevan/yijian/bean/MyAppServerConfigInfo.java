/*
 * Server-sent switches. The four canShow methods turn the ad flags into booleans, while the sign,
 * popup, pay and delay values are returned raw.
 */
package com.dordevan.yijian.bean;

/**
 * Switches sent by the backend; for each show flag 0 means shown. delayTime is in ms.
 */
public class MyAppServerConfigInfo {
    private int showScreenAD;
    private int showInnerAD;
    private int showVideoAD;
    private int showFeedAd;
    private int showSign;
    private int showBounced;
    private int goPay;
    private int delayTime;

    /**
     * A field that is never set keeps Java's default 0, so a config that lacks the key counts as
     * shown. Any non-zero value hides the item.
     */
    public boolean canShowScreenAD() {
        return showScreenAD == 0;
    }

    public boolean canShowInnerAD() {
        return showInnerAD == 0;
    }

    public boolean canShowVideoAD() {
        return showVideoAD == 0;
    }

    public boolean canShowFeedAd() {
        return showFeedAd == 0;
    }

    public int getShowSign() {
        return showSign;
    }

    public int getShowBounced() {
        return showBounced;
    }

    public int getGoPay() {
        return goPay;
    }

    public int getDelayTime() {
        return delayTime;
    }
}
