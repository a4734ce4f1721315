/*
 * Runs the app's launch splash screen. After privacy consent and a network check it hands off to a
 * tracking callback, and a self-reposting 30 ms progress task fills a bar while a mediated splash
 * ad is loaded into the container once the stored server config allows it. Ad listener callbacks,
 * lifecycle methods and the progress task all share the boolean flags and splashMode, and each
 * path ends in finishSplash, which either starts another ad round or opens MainActivity (or, on a
 * backToFront launch, posts an event and closes). When the ad shrinks into a small window, the
 * inner listener animates its view into a screen corner. A login helper sends a device id when no
 * token is stored, saves the returned token and user id, then requests user info.
 */
package com.dordevan.yijian.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.adUtils.MinWindowAnimListener;
import com.dordevan.yijian.adUtils.SplashAdLayout;
import com.dordevan.yijian.bean.EB_BackToFront;
import com.dordevan.yijian.bean.LoginInfo;
import com.dordevan.yijian.bean.MyAppServerConfigInfo;
import com.dordevan.yijian.dialog.AgreementDialog;
import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.ApiService;
import com.dordevan.yijian.net.ServiceFactory;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.net.utils.DeviceUtils;
import com.dordevan.yijian.net.utils.RequestHolder;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.svkj.basemvvm.utils.NetworkState;
import com.svkj.lib_track.TrackManager;

import org.greenrobot.eventbus.EventBus;

import request.DisplayUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeSplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String LOG_TAG = "Keyboard_" + HomeSplashActivity.class.getSimpleName();
    public String adSlotId = "YOUR_SPLASH_AD_UNIT_ID";// 开屏广告广告位ID
    public GMSplashAd splashAd;
    public FrameLayout splashContainer;

    /**
     * Flags shared by the ad listener, the progress task and the lifecycle methods: adLoading
     * blocks a second load and caps progress, adShowing stops the progress loop, and
     * waitForAdReturn, paused and adClicked together mark a click-through whose dismissal is
     * deferred to onResume.
     */
    public boolean adLoading = false, waitForAdReturn = false, adClicked = false, paused = false,
            adShowing = false;
    public ProgressBar progressBar;
    /**
     * Counts the splash rounds still to run. finishSplash decrements it, and a value of 1 after
     * decrementing restarts the progress loop for one more round. Starting from 2 gives two
     * rounds; starting from 1 gives one.
     */
    public int splashMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These layout flags let content draw behind the transparent status bar, so the ad can
        // fill the whole screen.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().setStatusBarColor(Color.TRANSPARENT); //状态栏透明
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_home_splash);
        splashContainer = findViewById(R.id.splash_container);
        progressBar = findViewById(R.id.progressBar);

        MyApplication.launchFlag = 0;
        // The system sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when an existing task is reordered to the
        // front rather than started fresh.
        final boolean broughtToFront = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;

        // An activity brought to front by tapping the launcher icon only shows an ad if the stored
        // config allows one. Otherwise it closes at once so the running task
        // comes back unchanged.
        if (broughtToFront) {
            // The stored config is read here, as on the backToFront path below.
            serverConfig = ConfigUtils.getServerConfig(this);
            if (GMMediationAdSdk.configLoadSuccess() && serverConfig != null) {
                if (serverConfig.canShowScreenAD()) {
                    System.out.println("点击APP启动图标");
                    new Handler().postDelayed(progressRunnable, 30);
                    return;
                } else {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        }

        if (getIntent() == null) {
            return;
        }

        // backToFront stays false unless the intent carries extras with the BACK_TO_FRONT key set
        // to true.
        if (getIntent() != null && getIntent().getExtras() != null) {
            backToFront = getIntent().getBooleanExtra(BACK_TO_FRONT, false);
        }
        // The backToFront path skips the network check and login and only replays the ad. Without
        // privacy consent and not backToFront, the consent dialog comes first.
        if (backToFront) {
            serverConfig = ConfigUtils.getServerConfig(this);
            if (serverConfig != null && serverConfig.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess()) {
                new Handler().postDelayed(progressRunnable, 30);
            } else {
                finish();
            }
        } else if (ConfigUtils.isPrivacyAgreed(this)){
            checkNetworkAndStart();
        } else {
            // A cancel from the dialog starts nothing, so no progress loop or ad load runs until
            // consent is given.
            new AgreementDialog(this, new ActionCallback() {
                @Override
                public void onConfirm() {
                    checkNetworkAndStart();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Starts the splash flow once consent exists. It either goes straight into the progress loop,
     * or runs a connectivity check and then an OAID lookup; success and failure of that lookup
     * both install SplashTrackSwitchCallback.
     */
    public void checkNetworkAndStart() {
        if (AppUtils.skipNetworkCheck()) {
            new Handler().postDelayed(progressRunnable, 30);
        } else {
            // Only Wi-Fi and mobile connections count. An active connection of any other type, for
            // example ethernet, leaves netState at NO_NET, so the toast shows and the flow stops
            // here with nothing scheduled.
            NetworkState netState = NetworkState.NO_NET;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取连接的网络状态
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            //有可能为空
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netState = NetworkState.WIFI;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netState = NetworkState.NET_4G;
                }
            }
            if (netState == NetworkState.NO_NET) {
                AppUtils.showPrimaryToast(HomeSplashActivity.this, "当前无网络，请检查网络状态！");
                return;
            }

            com.github.gzuliyujiang.oaid.a.d(
                    this, new com.github.gzuliyujiang.oaid.c() {
                        // On success the OAID is stored in MyApplication.oaid, which requestLogin
                        // later prefers as deviceId.
                        @Override
                        public void onOAIDGetComplete(String oaid) {
                            System.out.println("获取OAID");
                            MyApplication.oaid = oaid;
                            TrackManager.getInstance().setTrackSwitchCallback(new SplashTrackSwitchCallback(
                                    HomeSplashActivity.this));
                        }

                        // On failure MyApplication.oaid is left unchanged, but the same
                        // track-switch callback is still installed so the flow continues.
                        @Override
                        public void onOAIDGetError(Exception error) {
                            TrackManager.getInstance().setTrackSwitchCallback(new SplashTrackSwitchCallback(
                                    HomeSplashActivity.this));
                        }
                    });
        }

    }

    /**
     * This method is static and takes the activity explicitly. Each call builds a fresh GMSplashAd
     * bound to adListener, so onAdShowFail can call it again to retry with a new instance.
     */
    public static void loadSplashAd(final HomeSplashActivity context) {
        SplashAdLayout.getInstance().minWindowShowing = false;
        context.splashAd = new GMSplashAd(context, context.adSlotId);
        context.splashAd.setAdSplashListener(context.adListener);
        // The requested size is the screen width by the display height plus 40 dp. If dpToPx
        // multiplies by a 3.0 density, a 2340 px display asks for 2340 + 120 = 2460 px. The load
        // times out after 3000 ms.
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(context),
                        context.getResources().getDisplayMetrics().heightPixels + DisplayUtils.dpToPx(context,
                                40.0f)).setSplashPreLoad(true).setMuted(false)
                .setVolume(1f).setTimeOut(3000)
                .setSplashButtonType(1).setDownloadType(1)
                .setSplashShakeButton(true)
                .build();
        new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SPLASH_CODE_ID");// csj 配置

        // Set before loadAd so the progress task's !adLoading check cannot start a second load
        // while this one is pending; finishSplash clears it when another round starts.
        context.adLoading = true;
        context.splashAd.loadAd(gmAdSlotSplash, null, new SplashAdLoadCallback(context));
    }

    /**
     * Attached to every splash ad that loadSplashAd builds. It records showing and click state for
     * the progress task and onResume, and ends the round on dismiss or skip.
     */
    public GMSplashAdListener adListener = new GMSplashAdListener() {
        @Override
        public void onAdDismiss() {
            Log.d(LOG_TAG, "onAdDismiss");
            // When splashMode is 2 this preloads type 1; in any other mode it preloads type 0,
            // before finishing.
            if (splashMode == 2) {
                AppUtils.preloadAd(HomeSplashActivity.this, 1);
            } else {
                AppUtils.preloadAd(HomeSplashActivity.this, 0);
            }
            // When a click took the user away (waitForAdReturn, paused and adClicked all true),
            // dismissal does not finish here; onResume calls finishSplash once the user returns.
            if (waitForAdReturn && paused && adClicked) {

            } else {
                finishSplash();
            }
        }

        @Override
        public void onAdShow() {
            // Setting adShowing stops the progress task from re-posting, so from here the ad's own
            // callbacks decide when the round ends.
            adShowing = true;
            DisplayUtils.setShowingAdType(0);

            // splashAd is a mutable field, so it is read into a local and null-checked before use.
            GMSplashAd ad = splashAd;
            if (ad == null) {
                return;
            }
            GMAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm != null) {
                // The last argument is 0 for this show report and 1 for the click report in
                // onAdClicked.
                AppUtils.reportEcpm(splashContainer, showEcpm, 0, 0);
            }
            Log.d(LOG_TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError error) {
            Log.d(LOG_TAG, "onAdShowFail");
            // A show failure retries with a fresh load instead of finishing the splash.
            loadSplashAd(HomeSplashActivity.this);
        }

        @Override
        public void onAdSkip() {
            Log.d(LOG_TAG, "onAdSkip");
            if (splashMode == 2) {
                AppUtils.preloadAd(HomeSplashActivity.this, 1);
            } else {
                AppUtils.preloadAd(HomeSplashActivity.this, 0);
            }
            // Unlike onAdDismiss, a skip ends the round at once, with no deferral for clicks.
            finishSplash();
        }

        @Override
        public void onAdClicked() {
            // adClicked is one of the three flags that onAdDismiss and onResume check to hold off
            // finishing until the user comes back.
            adClicked = true;
            Log.d(LOG_TAG, "onAdClicked");
            GMSplashAd ad = splashAd;
            if (ad != null && ad.getShowEcpm() != null) {
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                AppUtils.reportEcpm(splashContainer, showEcpm, 0, 1);
            }
        }

    };
    public SplashMinWindowListener minWindowListener;

    /**
     * Handles the ad shrinking into a small window. With showInCurrent it animates the ad view
     * into a corner of the given activity's content and opens MainActivity when playback ends;
     * otherwise it just finishes the splash.
     */
    public class SplashMinWindowListener implements GMSplashMinWindowListener {
        /**
         * A SoftReference does not keep the activity alive, so each use checks get() for null and
         * skips the work if the reference was cleared.
         */
        public SoftReference<Activity> activityRef;
        public GMSplashAd splashAd;
        public View adView;
        public boolean showInCurrent = false;

        public SplashMinWindowListener(Activity activity, GMSplashAd splashAd, View adView, boolean showInCurrent) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.adView = adView;
            this.showInCurrent = showInCurrent;
        }

        @Override
        public void onMinWindowPlayFinish() {
            Log.d(LOG_TAG, "onMinWindowPlayFinish");
            // 隐藏页面的视频正常播放走onAdDismiss，这里走此回调
            if (showInCurrent) { // 当页背景中的视频播放完毕
                // The stored ad is released because its small-window playback has ended.
                SplashAdLayout.getInstance().splashAdRef = null;
                // 执行下一页操作
                if (activityRef.get() != null) {
                    Intent intent = new Intent(activityRef.get().getApplicationContext(), MainActivity.class);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                }
            }
        }

        @Override
        public void onMinWindowStart() {
            Log.d(LOG_TAG, "onMinWindowStart");
            // Flagged before the showInCurrent branch so SplashAdLayout records an active small
            // window in both cases; loadSplashAd resets it.
            SplashAdLayout.getInstance().minWindowShowing = true;
            if (showInCurrent) {
                Log.d(LOG_TAG, "onMinWindowStart mShowInCurrent true");
                if (activityRef.get() != null && splashAd != null && adView != null) {
                    SplashAdLayout splashAdLayout = SplashAdLayout.getInstance();
                    ViewGroup decorView = activityRef.get().findViewById(android.R.id.content);
                    GMSplashAd minWindowAd = splashAd;
                    View minWindowView = adView;
                    SplashAdListenerAdapter animCallback = new SplashAdListenerAdapter(this);
                    // The view is animated by hand only when showWindowDirect returns false; a
                    // true result means the SDK showed the window itself.
                    if (minWindowAd != null && minWindowView != null && decorView != null
                            && !minWindowAd.showWindowDirect(splashAdLayout.windowRect, splashAdLayout.windowListener)) {
                        // The SDK reports sizes in dp, which become pixel targets here. Without a
                        // usable pair, the earlier values in SplashAdLayout are kept.
                        int[] minWindowSize = minWindowAd.getMinWindowSize();
                        if (minWindowSize != null && minWindowSize.length >= 2) {
                            splashAdLayout.minWindowWidth = DisplayUtils.dpToPx(MyApplication.getAppContext(), minWindowSize[0]);
                            splashAdLayout.minWindowHeight = DisplayUtils.dpToPx(MyApplication.getAppContext(), minWindowSize[1]);
                        }
                        int[] location = new int[2];
                        minWindowView.getLocationOnScreen(location);
                        Context context = decorView.getContext();
                        int viewWidth = minWindowView.getWidth();
                        int viewHeight = minWindowView.getHeight();
                        int parentWidth = decorView.getWidth();
                        int parentHeight = decorView.getHeight();
                        // A content view not yet laid out reports 0, so the decor size recorded in
                        // finishSplash is used instead.
                        int containerWidth = parentWidth == 0 ? splashAdLayout.decorWidth : parentWidth;
                        int containerHeight = parentHeight == 0 ? splashAdLayout.decorHeight : parentHeight;
                        int targetWidth = splashAdLayout.minWindowWidth;
                        // The scales map the full view onto the target. For example, a 1080 × 2400
                        // view shrunk to 300 × 533 gives scaleX about 0.278 and scaleY about
                        // 0.222.
                        float scaleX = (float) targetWidth / viewWidth;
                        int targetHeight = splashAdLayout.minWindowHeight;
                        float scaleY = (float) targetHeight / viewHeight;
                        // side 0 docks the small window to the left edge, otherwise to the right
                        float targetX = splashAdLayout.minWindowSide == 0 ? splashAdLayout.minWindowMargin
                                : containerWidth - splashAdLayout.minWindowMargin - targetWidth;
                        // Docked right with a 1080 px container, margin 48 and target width 300,
                        // targetX is 1080 − 48 − 300 = 732. targetY likewise places the window
                        // bottomMargin above the container's bottom edge.
                        float targetY = containerHeight - splashAdLayout.minWindowBottomMargin - targetHeight;
                        // A view can have only one parent, so it is detached before being added to
                        // the content at its original size, which is where the animation starts.
                        DisplayUtils.removeFromParent(minWindowView);
                        decorView.addView(minWindowView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
                        FrameLayout layout = new FrameLayout(context);
                        // A pivot at the top-left corner keeps that corner fixed while scaling, so
                        // x and y set exactly where the shrunk window's top-left ends up.
                        minWindowView.setPivotX(0.0F);
                        minWindowView.setPivotY(0.0F);
                        // An OvershootInterpolator with tension 0 eases out without going past the
                        // target. MinWindowAnimListener receives the start location, the targets
                        // and the new FrameLayout.
                        minWindowView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY)
                                .setInterpolator(new OvershootInterpolator(0.0F))
                                .setDuration(splashAdLayout.animDuration)
                                .setListener(new MinWindowAnimListener(splashAdLayout, animCallback, minWindowView,
                                        decorView, targetX, location, targetY, layout));
                    }
                }
            } else {
                Log.d(LOG_TAG, "onMinWindowStart mShowInCurrent false");
                // Without showInCurrent the small window is not hosted in this activity, so the
                // splash simply ends.
                finishSplash();
            }
        }
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds at most one percent and re-posts itself every 30 ms, so an
            // uninterrupted run takes about 100 × 30 ms = 3 s. Finishing is left to the tick that
            // finds the bar already at 100. A finishing or destroyed splash stops the loop.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // While a load is pending, the bar stalls at 90 in mode 1 or at 30 in mode 2, and in
            // any other mode it stops rising. For example, a load starting at 45 in mode 1 climbs
            // to 90 and then waits, still re-posting, until adLoading clears or an ad shows.
            if (progressBar.getProgress() != 100) {
                if (!adLoading) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                } else {
                    if (progressBar.getProgress() < 30 && splashMode == 2) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    } else if (progressBar.getProgress() < 90 && splashMode == 1) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                }
                // Once an ad is showing the loop ends until finishSplash re-posts it for another
                // round.
                if (!adShowing) {
                    new Handler().postDelayed(progressRunnable, 30);
                }

                // The config is re-read each tick. A load starts on the first tick where ads are
                // allowed, the SDK config has loaded and no load is pending.
                MyAppServerConfigInfo info = ConfigUtils.getServerConfig(HomeSplashActivity.this);
                if (info != null && info.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess() && !adLoading) {
                    loadSplashAd(HomeSplashActivity.this);
                }
            } else {
                // At 100 with an ad on screen the task just stops, and the ad's dismiss or skip
                // callback ends the round.
                if (!adShowing) {
                    finishSplash();
                }
            }
        }
    };

    /**
     * Ends one splash round. If an ad view is still in the container, its ad, on-screen position
     * and the decor size are saved in SplashAdLayout and prepareMinWindow runs for the
     * small-window handoff. Every call decrements splashMode, including repeated calls from
     * onResume and the listener; starting from 2, the first call reaches 1 and starts a new round,
     * and the second reaches 0 and leaves.
     */
    public final void finishSplash() {
        splashMode--;

        if (splashAd != null && splashContainer != null && splashContainer.getChildCount() > 0) {
            {
                SplashAdLayout splashAdLayout = SplashAdLayout.getInstance();
                GMSplashAd displaySplashAd = splashAd;
                View splashAdContentView = splashContainer.getChildAt(0);
                View adParentView = getWindow().getDecorView();
                splashAdLayout.splashAdRef = new SoftReference<>(displaySplashAd);
                splashAdContentView.getLocationOnScreen(splashAdLayout.splashViewLocation);
                splashAdLayout.decorWidth = adParentView.getWidth();
                splashAdLayout.decorHeight = adParentView.getHeight();
                splashAdLayout.prepareMinWindow(MyApplication.getAppContext());
            }
        }

        // Zero animations are requested so the switch away from the splash is not animated.
        overridePendingTransition(0, 0);
        splashContainer.removeAllViews();

        // For another round the flags are reset, so the progress task can load and show a new ad.
        if (splashMode == 1) {
            adLoading = false;
            adShowing = false;
            new Handler().postDelayed(progressRunnable, 30);
            return;
        }

        // A backToFront splash only announces the return over EventBus and closes, without
        // starting MainActivity.
        if (backToFront) {
            EventBus.getDefault().post(new EB_BackToFront(true));
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            if (ConfigUtils.getServerConfig(this).getGoPay() == 0 && "1".equals(MyApplication.getUserInfo().getMemberStatus())) {
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is emptied and the ad destroyed along with the activity.
        splashContainer.removeAllViews();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onResume consumes this flag and treats any return after a stop as the end of the current
        // round.
        wasStopped = true;
    }

    /**
     * wasStopped is set in onStop and cleared in onResume; backToFront comes from the launching
     * intent's BACK_TO_FRONT extra.
     */
    public boolean wasStopped, backToFront = false;

    @Override
    public void onResume() {
        // Without consent, the return handling below is skipped.
        if (!ConfigUtils.isPrivacyAgreed(this)){
            super.onResume();
            return;
        }
        // Returning after onStop, for example from another app or an ad page, ends the current
        // splash round once.
        if (wasStopped) {
            wasStopped = false;
            finishSplash();
        } else if (waitForAdReturn && paused && adClicked) {
            finishSplash();
        }
        super.onResume();
    }

    /**
     * Intent extra key read in onCreate.
     */
    private static final String BACK_TO_FRONT = "backToFront";

    public MyAppServerConfigInfo serverConfig;

    @Override
    public void onPause() {
        super.onPause();
        // Paired with adClicked and waitForAdReturn to detect that the user left through an ad.
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 0 leads to login whether or not the first permission was granted.
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                requestLogin();
            } else {
                requestLogin();
            }
        }
    }

    /**
     * When no token is stored, this logs in with a device id; with a token it goes straight to
     * initSdk.
     */
    public final void requestLogin() {
        if (TextUtils.isEmpty(ConfigUtils.getToken(this))) {
            final RequestCallback callback = new RequestCallback() {
                @Override
                public void onError(String msg, String code, String msgTip) {
                    AppUtils.showPrimaryToast(HomeSplashActivity.this, "请先检查网络");
                    // On failure the progress loop restarts after the toast, so the splash can
                    // still end.
                    new Handler().postDelayed(progressRunnable, 30);
                }

                @Override
                public void onSuccess(final Object result) {
                    // phoneLoginResult runs on the UI thread whatever thread delivers the result.
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    phoneLoginResult((String) result);
                                }
                            });
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("channel", "2");
            params.put("codeVersion", DeviceUtils.getVersionName(MyApplication.getAppContext()));
            // deviceId prefers the OAID, then the IMEI, then a stored random id.
            if (!TextUtils.isEmpty(MyApplication.oaid)) {
                params.put("deviceId", MyApplication.oaid);
            } else if (!TextUtils.isEmpty(DeviceUtils.getImei(MyApplication.getAppContext()))) {
                params.put("deviceId", DeviceUtils.getImei(MyApplication.getAppContext()));
            } else {
                Context context = MyApplication.getAppContext();
                String randomId;
                if (!TextUtils.isEmpty(context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                        .getString("randomId", null))) {
                    randomId = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("randomId", null);
                } else {
                    // no OAID or IMEI: generate a 16-character id once and keep it
                    Random random = new Random();
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < 16; i++) {
                        // nextInt(62) picks an index from 0 to 61 in the 62-character alphabet, so
                        // each of the 16 characters is a letter or digit. commit writes the id
                        // synchronously, so later launches reuse it.
                        buffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                                .charAt(random.nextInt(62)));
                    }
                    String generated = buffer.toString();
                    SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                    editor.putString("randomId", generated);
                    editor.commit();
                    randomId = buffer.toString();
                }
                params.put("deviceId", randomId);
            }
            // imei and oaid are also sent as their own fields, even when empty or null.
            params.put("imei", DeviceUtils.getImei(MyApplication.getAppContext()));
            params.put("oaid", MyApplication.oaid);
            params.put("phoneNo", "");
            params.put("position", "");
            // The params map is serialized to JSON and sent as a text/plain body; the callback
            // receives the result as a String.
            DisplayUtils.requestObject(((ApiService) ServiceFactory.holder.getService())
                            .login(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                                    AppUtils.toJson(params))),
                    callback, String.class);
        } else {
            initSdk(this);
        }
    }

    /**
     * Clears the cached retrofit, client and service of both request holders. It then parses the
     * login JSON and stores the token and user id before fetching user info.
     */
    private void phoneLoginResult(String bean) {
        RequestHolder[] requestHolderArr = {ApiClientHolder.holder, ServiceFactory.holder};
        for (int i = 0; i < requestHolderArr.length; i++) {
            RequestHolder requestHolder = requestHolderArr[i];
            requestHolder.retrofit = null;
            requestHolder.client = null;
            requestHolder.service = null;
        }
        // A null result stops after the clear, so no token is saved and initSdk is not called.
        if (bean == null) {
            return;
        }
        LoginInfo login = AppUtils.fromJson(bean, LoginInfo.class);

        Context context = MyApplication.getAppContext();
        String authorization = login.getAuthorization();
        // The token and user id are committed synchronously, before initSdk runs.
        SharedPreferences.Editor tokenEditor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        tokenEditor.putString("token", authorization);
        tokenEditor.commit();
        String userId = MyApplication.userId = login.getUserId();
        SharedPreferences.Editor userEditor = MyApplication.appContext.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        userEditor.putString("userId", userId);
        userEditor.commit();
        System.out.println("bean:" + AppUtils.toJson(login));
        initSdk(this);
    }

    /**
     * Requests user info for the stored user id, and SplashUserInfoCallback receives this
     * activity.
     */
    public static void initSdk(final HomeSplashActivity splashActivity) {
        DisplayUtils.requestUserInfo(ConfigUtils.getUserId(MyApplication.getApp()), new SplashUserInfoCallback(splashActivity));
    }
}
