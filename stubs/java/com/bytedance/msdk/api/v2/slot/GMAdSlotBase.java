// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): only the members the app calls, plain fixed behaviour.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotBase {
    /** Takes every setting the app passes and keeps none: the stand-in serves the same ad whatever is asked. */
    public abstract static class Builder<T extends GMAdSlotBase> {
        public Builder<T> setImageAdSize(int width, int height) { return this; }
        public Builder<T> setSplashPreLoad(boolean preLoad) { return this; }
        public Builder<T> setMuted(boolean muted) { return this; }
        public Builder<T> setVolume(float volume) { return this; }
        public Builder<T> setTimeOut(int timeOut) { return this; }
        public Builder<T> setSplashButtonType(int type) { return this; }
        public Builder<T> setDownloadType(int type) { return this; }
        public Builder<T> setSplashShakeButton(boolean shake) { return this; }
        public Builder<T> setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return this; }
        public Builder<T> setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return this; }
        public Builder<T> setAdmobNativeAdOptions(GMAdOptionUtil.Option option) { return this; }
        public Builder<T> setCustomData(Map<String, String> data) { return this; }
        public Builder<T> setRewardName(String name) { return this; }
        public Builder<T> setRewardAmount(int amount) { return this; }
        public Builder<T> setUserID(String userId) { return this; }
        public Builder<T> setUseSurfaceView(boolean use) { return this; }
        public Builder<T> setOrientation(int orientation) { return this; }
        public Builder<T> setBidNotify(boolean notify) { return this; }
        public Builder<T> setAdCount(int count) { return this; }
        public Builder<T> setAdStyleType(int type) { return this; }

        public abstract T build();
    }
}
