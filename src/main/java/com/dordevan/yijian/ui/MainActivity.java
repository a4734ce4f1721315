/*
 * Hosts four tab fragments together with the app's scan, connection and ad-reward entry points.
 * The view model's tabIndex drives showFragment, which builds each tab lazily and hides or shows
 * it. Each tab is tagged by its class name so initView can find it again after recreation. A
 * receiver for CONNECT_SUCCESS and RECEIVER_FINISH and an EventBus subscription are set up in
 * initView and released in onDestroy. Scanning runs from startScan through the permission result
 * into onActivityResult, which broadcasts the text and parses Wi-Fi fields. Rewarded ads, from the
 * startup popup or from ad clicks, end in requestSeeVideo.
 */
package com.dordevan.yijian.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.R;
import com.dordevan.yijian.activity.VideoWithdrawActivity;
import com.dordevan.yijian.adUtils.AdController;
import com.dordevan.yijian.bean.EB_BackToFront;
import com.dordevan.yijian.bean.EB_ClickEvent;
import com.dordevan.yijian.bean.SeeVideoResult;
import com.dordevan.yijian.databinding.ActivityMainBinding;
import com.dordevan.yijian.dialog.RewardPopupDialog;
import com.dordevan.yijian.interceptors.ActionCallback;
import com.dordevan.yijian.interceptors.ResultCallback;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.service.ReceiverService;
import com.dordevan.yijian.service.SendService;
import com.dordevan.yijian.ui.home.ExchangeFragment;
import com.dordevan.yijian.ui.home.HomeFragment;
import com.dordevan.yijian.ui.mine.MineFragment;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import request.DisplayUtils;

public class MainActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> {

    /**
     * Handles the two actions listed by the filter in initView, and either one opens
     * ConnectActivity.
     */
    public class ConnectStatusReceiver extends BroadcastReceiver {

        public ConnectStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECT_SUCCESS opens ConnectActivity only when the broadcast carries extras, and
            // isSend is read from them; Bundle.getBoolean gives false when the key is absent.
            if ("CONNECT_SUCCESS".equals(intent.getAction())) {
                if (intent.getExtras() != null) {
                    startActivity(new Intent(MainActivity.this, ConnectActivity.class)
                            .putExtra("isSend", intent.getExtras().getBoolean("isSend")));
                }
            } else {
                // Any other action, which with this filter means RECEIVER_FINISH, first switches
                // to tab 2 through tabIndex and then opens ConnectActivity as the non-sending
                // side, marked as started from the main screen.
                createViewModel().tabIndex.setValue(2);
                startActivity(new Intent(MainActivity.this, ConnectActivity.class)
                        .putExtra("isSend", false)
                        .putExtra("isFromMain", true));
            }
        }
    }

    public ConnectStatusReceiver connectStatusReceiver;
    /**
     * Time of the last back press on the home tab, used for the two-press exit in onKeyDown; 0
     * means there has been none yet.
     */
    public long lastBackPressTime = 0;

    public FragmentManager fragmentManager;
    public Fragment currentFragment = null;    //标记当前的Fragment;
    public HomeFragment homeFragment;          //首页Fragment;
    public ExchangeFragment exchangeFragment;
    public RecordFragment recordFragment;
    public MineFragment mineFragment;

    public int todayAdCount = 0;
    /**
     * Start time of the last rewarded video run by handleAdClick, used for its 3 s throttle.
     */
    public long lastActionTime = 0;

    @Override
    public void initListener() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // An interstitial ad is loaded at startup, and onEventMainThread(EB_BackToFront) loads
        // another whenever the app returns to the front.
        new AdController(this).loadInterstitialAd("YOUR_AD_UNIT_ID");
        startService(new Intent(MainActivity.this, SendService.class));
        // The receiver is kept in a field so that onDestroy can unregister it.
        connectStatusReceiver = new ConnectStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("CONNECT_SUCCESS");
        filter.addAction("RECEIVER_FINISH");
        AppUtils.registerAppReceiver(this, connectStatusReceiver, filter);
        // Registration is needed for the two @Subscribe methods below, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        todayAdCount = MyApplication.getUserInfo().getTodayCorrectAdCount();

        System.out.println("onCreate=============");
        //初始化Fragment要用到的东西;
        fragmentManager = getSupportFragmentManager(); //Fragment管理器;
        // After a recreation the manager has restored the tabs already added; they are used again.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        exchangeFragment = (ExchangeFragment) fragmentManager.findFragmentByTag(ExchangeFragment.class.getSimpleName());
        recordFragment = (RecordFragment) fragmentManager.findFragmentByTag(RecordFragment.class.getSimpleName());
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag(MineFragment.class.getSimpleName());

        //页面跳转
        createViewModel().tabIndex.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // tabIndex starts at 0, and LiveData hands that value to a new observer once the
                // activity is started, so the home tab appears without an explicit call. Later
                // values come from setValue in the receiver and in onKeyDown.
                showFragment(((Integer) o));
            }
        });
        // The nav icon opens VideoWithdrawActivity, and it is shown only when the server config's
        // showSign is 0 (see below).
        binding.navIcon.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, VideoWithdrawActivity.class)));

        SharedPreferences preferences = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        // True only when a stored protectWifiTime falls within the last 3 days, which is 3 × 24 ×
        // 60 × 60 × 1000 = 259,200,000 ms. With nothing stored, the default 0 makes the gap the
        // whole epoch time, so nothing below runs. Example: stored 100,000,000 and now 300,000,000
        // gives 200,000,000 < 259,200,000, so the time is refreshed.
        boolean protectWifi = System.currentTimeMillis() - preferences.getLong("protectWifiTime", 0) < 3 * 24 * 60 * 60 * 1000L;
        if (protectWifi) {
            long nowTime = System.currentTimeMillis();

            SharedPreferences firstPreferences = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
            // firstProtectWifiTime is written only when it is still 0, so here it keeps the time
            // of the first refresh.
            if (firstPreferences.getLong("firstProtectWifiTime", 0) == 0) {
                SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                editor.putLong("firstProtectWifiTime", nowTime);
                editor.commit();
            }

            // Moving protectWifiTime to now restarts the 3-day window on each launch that falls
            // inside it.
            SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
            editor.putLong("protectWifiTime", nowTime);
            editor.commit();
        }

        binding.navIcon.setVisibility(ConfigUtils.getServerConfig(this).getShowSign() == 0 ? View.VISIBLE : View.GONE);
        if (binding.navIcon.getVisibility() == View.VISIBLE) {
            // Pulses the visible icon: animationStart shrinks it to 90% about its centre in 500
            // ms, and mAnimRenew grows it back. Each animation's listener is given the other
            // animation, and setFillAfter holds the scale between the two.
            ScaleAnimation animationStart = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationStart.setDuration(500);
            animationStart.setFillAfter(true);
            ScaleAnimation mAnimRenew = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimRenew.setDuration(500);
            mAnimRenew.setFillAfter(true);
            animationStart.setAnimationListener(new MainAnimationEndListener(MainActivity.this, mAnimRenew));
            mAnimRenew.setAnimationListener(new MainAnimationRestartListener(MainActivity.this, animationStart));
            binding.navIcon.startAnimation(animationStart);
        }

        // The reward popup appears only when ConfigUtils does not report popups disabled and the
        // server's showBounced is 0.
        if (!ConfigUtils.isPopupDisabled(this) && ConfigUtils.getServerConfig(this).getShowBounced() == 0) {
            new RewardPopupDialog(MainActivity.this, new ActionCallback() {
                @Override
                public void onConfirm() {
                    // Confirming loads a rewarded ad. Its success and its error both call
                    // requestSeeVideo, so the seeVideo request is sent even when the ad fails, and
                    // closing the ad does nothing more.
                    AdController adController = new AdController(MainActivity.this);
                    adController.callback = new ResultCallback() {
                        @Override
                        public void success() {
                            MainActivity.requestSeeVideo(MainActivity.this);
                        }

                        @Override
                        public void error() {
                            MainActivity.requestSeeVideo(MainActivity.this);
                        }

                        @Override
                        public void onClose() {

                        }
                    };
                    adController.loadRewardAd();
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // agree is set to true on every initView, and commit writes it synchronously, unlike
        // apply.
        SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("agree", true);
        editor.commit();

    }


    /**
     * Sends ApiClientHolder's seeVideo request through DisplayUtils, and MainSeeVideoCallback,
     * built around the given activity, receives it as a SeeVideoResult. The method is static so
     * the anonymous ad callbacks can pass MainActivity.this; a null activity fails at once in
     * requireNonNull.
     */
    public static void requestSeeVideo(MainActivity seeVideoActivity) {
        Objects.requireNonNull(seeVideoActivity);
        MainSeeVideoCallback callback = new MainSeeVideoCallback(seeVideoActivity);
        DisplayUtils.requestObject(ApiClientHolder.getInstance().seeVideo(), callback, SeeVideoResult.class);
    }

    /**
     * A click that came from an ad runs a rewarded video, credited like the popup's, at most once
     * every 3 s.
     */
    public void handleAdClick() {
        // Example: a run at 10,000 ms blocks a click at 12,500 ms (2,500 < 3,000), while a click
        // at 13,000 ms runs. The time is stamped before the ad loads, so a failed load still
        // starts the wait.
        if (System.currentTimeMillis() - lastActionTime < 3000) {
            return;
        }
        lastActionTime = System.currentTimeMillis();
        AdController adController = new AdController(this);
        // Unlike the popup, only a finished ad sends requestSeeVideo; an error or a close does
        // nothing.
        adController.callback = new ResultCallback() {
            @Override
            public void success() {
                requestSeeVideo(MainActivity.this);
            }

            @Override
            public void error() {
            }

            @Override
            public void onClose() {
            }
        };
        adController.loadRewardAd();
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public MainActivityViewModel createViewModel() {
        return obtainViewModel(MainActivityViewModel.class);
    }

    public void startScan() {

        // ReceiverService is started before the permission check, so it runs even while the scan
        // waits for permissions or after they are refused.
        startService(new Intent(MainActivity.this, ReceiverService.class));
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
        };

        // Below Android 6.0 permissions are granted at install, so the scanner starts straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || checkSelfPermission((Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                // Remembers the scan so that onRequestPermissionsResult can launch it once request
                // code 0 is fully granted.
                isScanPending = true;
                requestPermissions(permissions, 0);
            } else {
                // Scanner settings, the same here, in the pre-6.0 branch and in
                // onRequestPermissionsResult: QR codes only, back camera, locked orientation, a
                // beep, no saved image, and ScanActivity as the capture screen. The result comes
                // back in onActivityResult.
                new com.google.zxing.integration.android.IntentIntegrator(this)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE) // 扫描类型
                        .setPrompt("请对准二维码") // 提示信息
                        .setOrientationLocked(true)
                        .setCameraId(0)            // 0:后置摄像头，1：前置摄像头
                        .setBeepEnabled(true)       // 扫描过程中是否发出声音
                        .setBarcodeImageEnabled(false) //生成的条形码或者二维码的图像是否保存
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();
            }
        } else {
            new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setPrompt("请对准二维码")
                    .setOrientationLocked(true)
                    .setCameraId(0)
                    .setBeepEnabled(true)
                    .setBarcodeImageEnabled(false)
                    .setCaptureActivity(ScanActivity.class)
                    .initiateScan();
        }
    }

    /**
     * 页面跳转;
     */
    public final void showFragment(int index) {
        // Indices 0 to 3 pick home, exchange, record or mine. Each fragment is built on first use
        // and then kept in its field for reuse.
        Fragment nextFragment = null;
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                nextFragment = homeFragment;
                break;
            case 1:
                if (exchangeFragment == null) {
                    exchangeFragment = new ExchangeFragment();
                }
                nextFragment = exchangeFragment;
                break;
            case 2:
                if (recordFragment == null) {
                    recordFragment = new RecordFragment();
                }
                nextFragment = recordFragment;
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                nextFragment = mineFragment;
                break;
        }

        // When switching, the current tab is hidden rather than removed, so its state stays. The
        // next tab is shown if already added, or else added under its class-name tag, the tag that
        // initView's findFragmentByTag lookups use after recreation. commitAllowingStateLoss lets
        // the switch go through even after state is saved, and picking the tab already shown does
        // nothing.
        if (currentFragment != null && currentFragment != nextFragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (nextFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .show(nextFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(currentFragment)
                        .add(R.id.viewPager, nextFragment, nextFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            }
            //保存显示为的当前Fragment;
            currentFragment = nextFragment;
        } else if (currentFragment == null) {
            // This is the first call, made with tabIndex's first value. currentFragment is null
            // both on a fresh start and after recreation, when the manager may already hold
            // restored tabs.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Restored tabs other than this one are hidden, and this one is shown rather than added twice.
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored != nextFragment) {
                    fragmentTransaction.hide(restored);
                }
            }
            (nextFragment.isAdded() ? fragmentTransaction.show(nextFragment)
                    : fragmentTransaction.add(R.id.viewPager, nextFragment, nextFragment.getClass().getSimpleName()))
                    .commit();
            //保存显示为的当前Fragment;
            currentFragment = nextFragment;
        }
    }

    public boolean isWaitingForPermission = false;
    /**
     * Set by startScan when permissions are missing, and cleared when the permission result
     * arrives, whether granted or not.
     */
    public boolean isScanPending = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // The scan needs every requested permission; an empty array means the request was
            // cancelled.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                // Example: grantResults {GRANTED, DENIED, GRANTED} gives false, so no scan starts.
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {

                if (isScanPending) {
                    isScanPending = false;
                    new com.google.zxing.integration.android.IntentIntegrator(this)
                            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE) // 扫描类型
                            .setPrompt("请对准二维码") // 提示信息
                            .setCameraId(0)             // 0:后置摄像头，1：前置摄像头
                            .setOrientationLocked(true)
                            .setBeepEnabled(true)       // 扫描过程中是否发出声音
                            .setBarcodeImageEnabled(false) //生成的条形码或者二维码的图像是否保存
                            .setCaptureActivity(ScanActivity.class)
                            .initiateScan();
                }

            } else {
                // A refusal drops the pending scan, and a new scan needs another call to
                // startScan.
                isScanPending = false;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes other than the scanner's, and those
        // go to super. getContents is null when the scan was cancelled.
        IntentResult scanIntent = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanIntent != null) {
            if (scanIntent.getContents() != null) {
                String result = scanIntent.getContents();
                // Every scan is broadcast raw as SCAN_IP before any Wi-Fi parsing, to this app only:
                // a Wi-Fi code carries the network's password.
                Intent scanBroadcast = new Intent("SCAN_BROAD");
                scanBroadcast.putExtra("SCAN_IP", result);
                scanBroadcast.setPackage(getPackageName());
                sendBroadcast(scanBroadcast);
                // Wi-Fi QR text has fields like "S:name;T:WPA;P:secret;". Each value runs from two
                // characters after its tag to the next ';', or to the end of the text when no ';'
                // follows the last field.
                if (result.contains("P:") && result.contains("T:") && result.contains("S:")) {
                    // The password is masked before logging: each "P:" run up to the next ';'
                    // becomes "P:******".
                    Log.e("扫描返回的结果----->", result.replaceAll("P:[^;]*", "P:******"));
                    // Trace for "WIFI:S:Home;T:WPA;P:abc;;": the substring from "P:" is "P:abc;;",
                    // and characters 2 up to the first ';' give "abc"; T and S give "WPA" and
                    // "Home". For text ending in "P:abc", the appended ';' still yields "abc"
                    // rather than an index error.
                    String subPassword = result.substring(result.indexOf("P:")) + ";";
                    final String password = subPassword.substring(2, subPassword.indexOf(";"));

                    String subNetType = result.substring(result.indexOf("T:")) + ";";
                    final String netWorkType = subNetType.substring(2, subNetType.indexOf(";"));
                    String subWorkName = result.substring(result.indexOf("S:")) + ";";
                    final String netWorkName = subWorkName.substring(2, subWorkName.indexOf(";"));
                    System.out.println("扫描结果=====netWorkName:" + netWorkName);
                    System.out.println("扫描结果=====netWorkType:" + netWorkType);
                    System.out.println("扫描结果=====password:" + (password.isEmpty() ? "" : "******"));
                    // Calls showFragment directly rather than through tabIndex, so the home tab is
                    // shown while tabIndex keeps its earlier value.
                    showFragment(DEFAULT_TAB);
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Undoes the registrations from initView; the null check covers a receiver that was never
        // created.
        if (connectStatusReceiver != null) {
            unregisterReceiver(connectStatusReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any tab other than home returns to home through tabIndex, whose observer
            // runs showFragment, and the key is consumed.
            if (currentFragment != homeFragment) {
                createViewModel().tabIndex.setValue(DEFAULT_TAB);
                return true;
            }
            // On the home tab, exiting needs two presses within 2 s. Example: with
            // lastBackPressTime at 0, a press at 5,000 ms shows the toast and stores 5,000. A
            // press at 6,500 ms (a gap of 1,500, not above 2,000) then finishes.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                AppUtils.showPrimaryToast(MainActivity.this, "再点一次退出应用");
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }

    /**
     * Runs on the main thread. Only a click event marked clickFromAdd starts handleAdClick, and
     * its throttle drops repeats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ClickEvent eb) {
        if (eb.clickEvent) {
            if (eb.clickFromAdd) {
                handleAdClick();
            }

        }
    }

    /**
     * When the app comes back to the front, another interstitial ad is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront eb) {
        if (eb.isBackToFront) {
            new AdController(this).loadInterstitialAd("YOUR_AD_UNIT_ID");
        }
    }

    /**
     * Index of the home tab, used by the back key and after a Wi-Fi scan.
     */
    public static final int DEFAULT_TAB = 0;
}
