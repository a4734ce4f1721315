/*
 * Decides whether to show an interstitial or a rewarded video through the mediation SDK, shows it
 * as soon as it is ready, and reports the outcome to the public `callback`. Both load methods
 * first check the server config flags and the member status. When an ad is not allowed they call
 * `callback.success()` at once, so callers continue as if an ad had finished. The rewarded flow
 * shares `rewardVerified`, `adClosed`, `toast` and `countdownTimer` between its listener and the
 * timer. `context` is cast to `Activity` throughout, so it must be one, and `callback` is read
 * only when events fire, so it should be set before loading.
 */
package com.dordevan.yijian.adUtils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.bean.MyAppServerConfigInfo;
import com.dordevan.yijian.dialog.TimedLoadingDialog;
import com.dordevan.yijian.interceptors.ResultCallback;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;

import request.DisplayUtils;

import java.util.HashMap;

public class AdController {
    public Context context;
    public MyAppServerConfigInfo config;
    public ResultCallback callback;
    public InterstitialAdLoader interstitialLoader;
    public RewardAdLoader rewardLoader;
    public String adId;
    public TimedLoadingDialog loadingDialog;
    public Toast toast;
    public CountDownTimer countdownTimer;
    /**
     * Set only by the first-play listener's verify event; the close handler reads it to decide
     * whether to report success.
     */
    public boolean rewardVerified = false;
    /**
     * Set when the rewarded ad closes; with `rewardVerified` it stops the timer from showing the
     * toast again.
     */
    public boolean adClosed = false;

    public AdController(Context aContext) {
        this.context = aContext;
        this.config = ConfigUtils.getServerConfig(aContext);
        if (this.config == null) {
            this.config = new MyAppServerConfigInfo();
        }
        // Ticks are ignored and only `onFinish` matters. Because `showCountdownToast` starts this
        // timer again, the toast is shown again about every 3.5 s. This stops once the ad has
        // closed or the reward has been verified.
        this.countdownTimer = new CountDownTimer(3500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (!adClosed && !rewardVerified) {
                    showCountdownToast(AdController.this);
                }
            }
        };
    }

    /**
     * Created again on each interstitial load and read by `InterstitialAdLoadCallback` when the ad
     * is ready to show.
     */
    public GMInterstitialFullAdListener interstitialListener;
    public void loadInterstitialAd(String aAdId) {
        // Members with status "1" never get ads. `interstitialCount` is increased on each
        // interstitial show, so counts 0, 1 and 2 pass this check and 3 stops further
        // interstitials.
        if (config.canShowInnerAD() && !"1".equals(MyApplication.getUserInfo().getMemberStatus()) && MyApplication.interstitialCount <= 2) {
            adId = aAdId;
            if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(aAdId)) {
                HashMap<String, Boolean> shown = MyApplication.activityAdShown;
                // For this unit ID, an activity whose class name is already recorded gets no
                // second load, and its `callback` is not called.
                if (shown != null && shown.containsKey(((Activity) context).getLocalClassName())) {
                    return;
                }
            }
            // The activity is marked before loading so that a repeat call from the same activity
            // returns early above. The listener and load callback remove the mark on close, show
            // failure, video error or load failure.
            if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adId)) {
                String localClassName = ((Activity) context).getLocalClassName();
                if (MyApplication.activityAdShown == null) {
                    MyApplication.activityAdShown = new HashMap<>();
                }
                MyApplication.activityAdShown.put(localClassName, Boolean.TRUE);
            }
            interstitialListener = new InterstitialAdListener(this);
            // The load callback passed here shows the ad once it loads, using the listener created
            // on the line above.
            interstitialLoader = new InterstitialAdLoader((Activity) context, aAdId, new InterstitialAdLoadCallback(this));
        } else {
            // When the ad is not allowed, success is reported at once.
            if (callback != null) {
                callback.success();
            }
        }
    }

    public void loadRewardAd() {
        // Unlike interstitials, rewarded ads have no show-count cap, but they also require the SDK
        // config to have loaded.
        if (GMMediationAdSdk.configLoadSuccess() && config.canShowVideoAD() && !"1".equals(MyApplication.getUserInfo().getMemberStatus())) {
            // Any dialog from an earlier load is dismissed before the field is replaced, so it
            // does not stay on screen.
            if (this.loadingDialog != null) {
                this.loadingDialog.dialog.dismiss();
            }
            this.loadingDialog = new TimedLoadingDialog(context);
            // The flags are reset for each load. Only a verify during this show lets the close
            // handler report success, and the countdown toast repeats until this ad closes.
            rewardVerified = false;
            adClosed = false;
            rewardLoader = new RewardAdLoader((Activity) context, "YOUR_REWARD_AD_UNIT_ID", 1, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {
                    Log.e("TAG", "load RewardVideo ad success !");
                }
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    Log.e("TAG", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                    if (callback != null) {
                        callback.error();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dialog.dismiss();
                    }
                }
                @Override
                public void onRewardVideoCached() {
                    Log.d("TAG", "onRewardVideoCached....缓存成功");
                    // 直接展示激励视频
                    GMRewardAd readyAd = rewardLoader.manager.rewardAd;
                    if (readyAd != null && readyAd.isReady()) {
                        RewardAdManager manager = rewardLoader.manager;
                        if (manager != null && manager.rewardAd != null) {
                            manager.rewardAd.setRewardAdListener(rewardListener);
                            manager.rewardAd.setRewardPlayAgainListener(rewardPlayAgainListener);
                            manager.rewardAd.showRewardAd((Activity) context);
                        }
                    }
                }});
        } else {
            if (callback != null) {
                callback.success();
            }
        }
    }

    /**
     * Handles the first play of the rewarded video. eCPM is reported with type 3; the last
     * argument is 1 for a click and 0 for a show.
     */
    public GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        @Override
        public void onRewardClick() {
            Log.d("TAG", "onRewardClick");
            RewardAdLoader loader = rewardLoader;
            if (loader != null && loader.manager != null && loader.manager.rewardAd != null) {
                GMAdEcpmInfo showEcpm = loader.manager.rewardAd.getShowEcpm();
                if (showEcpm == null) return;
                AppUtils.reportEcpm(null, showEcpm, 3, 1);
            }
        }
        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            // Only records the reward; `callback.success()` waits for the close event.
            rewardVerified = true;
        }
        @Override
        public void onRewardedAdShow() {
            Log.d("TAG", "onRewardedAdShow");
            DisplayUtils.setShowingAdType(3); // 3 激励
            AppUtils.preloadAd((Activity) context, 3);
            if (loadingDialog != null) {
                loadingDialog.dialog.dismiss();
            }
            showCountdownToast(AdController.this);
            RewardAdLoader loader = rewardLoader;
            if (loader != null && loader.manager != null && loader.manager.rewardAd != null) {
                GMAdEcpmInfo showEcpm = loader.manager.rewardAd.getShowEcpm();
                if (showEcpm == null) return;
                AppUtils.reportEcpm(null, showEcpm, 3, 0);
            }
        }
        @Override
        public void onRewardedAdShowFail(AdError errCode) {
            // With a null error this returns before closing the dialog or calling the callback.
            if (errCode == null) return;
            if (loadingDialog != null) {
                loadingDialog.dialog.dismiss();
            }
            if (callback != null) {
                callback.error();
            }
            Log.d("TAG", "onRewardedAdShowFail, errCode: " + errCode.code + ", errMsg: " + errCode.message);
        }
        @Override
        public void onRewardedAdClosed() {
            Log.d("TAG", "onRewardedAdClosed");
            // If the ad closes without a verify, the callback gets neither `success()` nor
            // `error()`.
            if (callback != null && rewardVerified) {
                callback.success();
            }
            // Setting `adClosed` stops the timer from showing the toast again, and the toast on
            // screen is cancelled.
            adClosed = true;
            if (toast != null) {
                toast.cancel();
            }
        }
        @Override
        public void onVideoComplete() {
            Log.d("TAG", "onVideoComplete");
        }
        @Override
        public void onVideoError() {
            Log.d("TAG", "onVideoError");
            if (loadingDialog != null) {
                loadingDialog.dialog.dismiss();
            }
            if (callback != null) {
                callback.error();
            }
        }
        @Override
        public void onSkippedVideo() {

        }
    };

    /**
     * Handles a replay of the same video. It reports eCPM and preloads, but leaves the flags,
     * dialog and callback alone, so only the first play decides the result.
     */
    public GMRewardedAdListener rewardPlayAgainListener = new GMRewardedAdListener() {
        @Override
        public void onRewardClick() {
            Log.d("TAG", "onRewardClick---play again");
            RewardAdLoader loader = rewardLoader;
            if (loader != null && loader.manager != null && loader.manager.rewardAd != null) {
                GMAdEcpmInfo showEcpm = loader.manager.rewardAd.getShowEcpm();
                if (showEcpm == null) return;
                AppUtils.reportEcpm(null, showEcpm, 3, 1);
            }
        }
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TAG", "onRewardVerify---play again");
        }
        @Override
        public void onRewardedAdShow() {
            Log.d("TAG", "onRewardedAdShow---play again");
            DisplayUtils.setShowingAdType(3); // 3 激励
            AppUtils.preloadAd((Activity) context, 3);
            RewardAdLoader loader = rewardLoader;
            if (loader != null && loader.manager != null && loader.manager.rewardAd != null) {
                GMAdEcpmInfo showEcpm = loader.manager.rewardAd.getShowEcpm();
                if (showEcpm == null) return;
                AppUtils.reportEcpm(null, showEcpm, 3, 0);
            }
        }
        @Override
        public void onRewardedAdShowFail(AdError errCode) {
            if (errCode == null) return;
            Log.d("TAG", "onRewardedAdShowFail---play again, errCode: " + errCode.code + ", errMsg: " + errCode.message);
        }
        @Override
        public void onRewardedAdClosed() {
            Log.d("TAG", "onRewardedAdClosed---play again");
        }
        @Override
        public void onVideoComplete() {
            Log.d("TAG", "onVideoComplete---play again");
        }
        @Override
        public void onVideoError() {
            Log.d("TAG", "onVideoError---play again");
        }
        @Override
        public void onSkippedVideo() {

        }
    };

    /**
     * Builds a custom toast view that is as wide as the screen minus 122 dp and 58 dp tall, placed
     * 90 dp from the top. It stores the toast in the controller so the close handler can cancel
     * it.
     */
    public static void showCountdownToast(AdController adController) {
        View toastView = LayoutInflater.from(adController.context).inflate(R.layout.dialog_report_toast, null);
        RelativeLayout relativeLayout = toastView.findViewById(R.id.layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtils.getScreenWidth(adController.context) - DisplayUtils.dpToPx(adController.context, 122.0f), // 宽度
                DisplayUtils.dpToPx(adController.context, 58.0f)   // 高度
        );
        relativeLayout.setLayoutParams(params);
        // The application context is used for the Toast itself, while the view is inflated with
        // the controller's context.
        adController.toast = new Toast(adController.context.getApplicationContext());
        adController.toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(adController.context, 90.0f)); // 设置toast位置
        adController.toast.setView(toastView);
        adController.toast.setDuration(Toast.LENGTH_LONG);
        adController.toast.show();
        // Starting the timer again here creates the repeat loop with the timer's `onFinish`.
        adController.countdownTimer.start();
    }
}
