/*
 * Drives each ad kind (splash, interstitial, rewarded video and feed) through the app code that
 * requests it under Robolectric. Each test then checks the lines in TrackManager's shows list and
 * the outcomes the controller's ResultCallback received. Every GroMore load here answers by
 * posting to the main looper, so each test idles the looper before asserting. The trailing 0.0 in
 * each expected line matches the eCPM "0" that GMAdEcpmInfo always returns.
 */
package com.dordevan.yijian.adUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dordevan.yijian.MyApplication;
import com.dordevan.yijian.bean.MyAppServerConfigInfo;
import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.interceptors.ResultCallback;
import com.dordevan.yijian.ui.HomeSplashActivity;
import com.dordevan.yijian.ui.mine.MineFragment;
import com.dordevan.yijian.utils.AppUtils;
import com.dordevan.yijian.utils.ConfigUtils;
import com.svkj.lib_track.TrackManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each ad kind runs from its caller through the SDK stand-in and is reported to tracking. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> results = new ArrayList<>();
    /**
     * Refers to the list TrackManager's singleton holds when the test object is made, so clearing
     * it clears what the app records into.
     */
    private final List<String> shows = TrackManager.getInstance().shows;
    private Activity activity;

    @Before
    public void reset() {
        // The shows list, interstitial count, per-activity shown marks and user are static, so
        // without this reset one test's ads would count against the next test's limits.
        shows.clear();
        MyApplication.interstitialCount = 0;
        MyApplication.activityAdShown.clear();
        MyApplication.setUserInfo(new UserInfo());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Each call gives a new controller whose outcomes are appended to results in arrival order.
     */
    private AdController controller() {
        AdController controller = new AdController(activity);
        controller.callback = new ResultCallback() {
            public void success() { results.add("success"); }
            public void error() { results.add("error"); }
            public void onClose() { results.add("close"); }
        };
        return controller;
    }

    private static void idle() {
        // Runs every task posted to the main looper, where ad loads deliver, so without it the
        // assertions run before any ad has loaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashAdIsShownAndReported() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).create().get();
        HomeSplashActivity.loadSplashAd(splash);
        idle();
        assertEquals("CSJ SPLASH YOUR_SPLASH_AD_UNIT_ID 0.0", shows.get(0));
    }

    @Test
    public void interstitialIsShownReportedAndClosed() {
        controller().loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
        idle();
        assertEquals("[CSJ INTERSTITIAL YOUR_INTERSTITIAL_AD_UNIT_ID 0.0]", shows.toString());
        assertEquals("[success]", results.toString());
        assertTrue(MyApplication.activityAdShown.isEmpty());
    }

    @Test
    public void rewardedVideoSucceedsAfterVerifiedClose() {
        controller().loadRewardAd();
        idle();
        assertEquals("[CSJ REWARD YOUR_REWARD_AD_UNIT_ID 0.0]", shows.toString());
        assertEquals("[success]", results.toString());
    }

    @Test
    public void feedAdFillsTheMineTab() {
        MineFragment fragment = new MineFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        assertEquals("[CSJ NATIVE 102328340 0.0]", shows.toString());
        assertEquals(1, fragment.adContainer.getChildCount());
    }

    @Test
    public void limitsHold() {
        // one at a time per activity for the marked unit
        controller().loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
        controller().loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
        idle();
        // at most three per run
        for (int i = 0; i < 3; i++) {
            controller().loadInterstitialAd("YOUR_AD_UNIT_ID");
            idle();
        }
        // One show from the pair plus two from the loop reach the limit of three, so the loop's
        // third call shows nothing.
        assertEquals(3, shows.size());
        // a member sees none; a config without videos shows none; the caller is told success
        MyApplication.interstitialCount = 0;
        MyApplication.setUserInfo(AppUtils.fromJson("{\"memberStatus\":\"1\"}", UserInfo.class));
        controller().loadInterstitialAd("YOUR_AD_UNIT_ID");
        MyApplication.setUserInfo(new UserInfo());
        // A showVideoAD of 1 turns videos off, matching the backend's rule that 0 means shown.
        ConfigUtils.saveAppConfig(activity, AppUtils.fromJson("{\"showVideoAD\":1}", MyAppServerConfigInfo.class));
        controller().loadRewardAd();
        idle();
        assertEquals(3, shows.size());
        // Seven load calls are made but six successes are expected, so exactly one call reports
        // nothing.
        assertEquals("[success, success, success, success, success, success]", results.toString());
    }
}
