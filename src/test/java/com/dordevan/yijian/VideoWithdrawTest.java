/*
 * Runs VideoWithdrawActivity against an in-process BackendServer. Before each test the server gets
 * one user with balance 12.5, reached by token-1, plus two payouts, and the stored preferences
 * hold that token. The open helper sets how many rewarded videos the user has used today, loads
 * user info, builds the activity and waits for its ad request to end. The tests check the credit
 * after a watched video, the refusal once daily rewards are used up, and the dialog shown on back.
 * Waits poll the main looper with short sleeps because responses arrive on other threads.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordevan.yijian.activity.VideoWithdrawActivity;
import com.dordevan.yijian.backend.BackendServer;
import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.net.utils.RequestHolder;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import request.DisplayUtils;

/** The video-withdraw screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideoWithdrawTest {
    private BackendServer backend;
    private BackendServer.User user;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        backend = new BackendServer().start(0);
        // Points base_url at this server, then installs a fresh RequestHolder in the shared
        // ApiClientHolder.
        System.setProperty("base_url", backend.baseUrl());
        ApiClientHolder.holder = new RequestHolder();
        user = new BackendServer.User();
        user.userId = "100001";
        user.balance = 12.5;
        backend.usersByToken.put("token-1", user);
        // One payout belongs to this user (0.3) and one to another user (5.0); the scrolling list
        // is later expected to include "5.0元".
        backend.payouts.add(payout("100001", 0.3));
        backend.payouts.add(payout("100002", 5.0));
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the token and id are stored before any activity starts.
        context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
                .putString("token", "token-1").putString("userId", "100001").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("base_url");
    }

    /**
     * Builds a payout stamped with the current time.
     */
    private static BackendServer.Payout payout(String userId, double money) {
        BackendServer.Payout payout = new BackendServer.Payout();
        payout.userId = userId;
        payout.money = money;
        payout.time = System.currentTimeMillis();
        return payout;
    }

    /**
     * Polls up to 300 times at 20 ms, about 6 seconds, idling the main looper each round so
     * callbacks posted there run. The final assert fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Loads the user info as the app does at start, then opens the screen (which plays a video). */
    private VideoWithdrawActivity open(int usedToday) throws Exception {
        // Sets today's used-video count on the server before anything is loaded.
        user.videosByDay.put(LocalDate.now(), usedToday);
        // A blank UserInfo has no user id, so the wait below holds until the request's result
        // replaces it.
        MyApplication.setUserInfo(new UserInfo());
        DisplayUtils.requestUserInfo("100001", new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                MyApplication.setUserInfo((UserInfo) result);
            }

            @Override
            public void onError(String errorCode, String errorInfo, String errorDetail) {
            }
        });
        waitFor(() -> MyApplication.getUserInfo().getUserId() != null);
        VideoWithdrawActivity activity = Robolectric.buildActivity(VideoWithdrawActivity.class).setup().get();
        // The activity requests an ad on open; the tests begin only after that request has
        // finished.
        waitFor(() -> !activity.adRequesting);
        return activity;
    }

    @Test
    public void watchedVideoIsCreditedAndShown() throws Exception {
        // Starts with 3 rewarded videos already used today.
        VideoWithdrawActivity activity = open(3);
        // Waits until both payouts are listed and the count label reads 6.
        waitFor(() -> activity.recordAdapter.getCount() == 2 && "6".equals(activity.tv_seeSubTime.getText().toString()));
        // Advances the clock 3 seconds so delayed main-thread work runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 12.5 plus the 0.3 credit gives 12.8, shown with two decimals as "12.80".
        assertEquals(12.8, user.balance, 0.001);
        assertEquals("12.80", activity.tv_money.getText().toString());
        assertEquals(View.GONE, activity.tv_noRecordTip.getVisibility());
        assertEquals(7, activity.dayAdapter.getCount());
        assertEquals("1天后现金失效", activity.tv_subDay.getText().toString());
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < activity.viewFlipper.getChildCount(); i++) {
            amounts.add(((TextView) activity.viewFlipper.getChildAt(i).findViewById(R.id.tv_amount)).getText().toString());
        }
        assertTrue(amounts.contains("5.0元"));
        Dialog coin = null;
        // Keeps the last shown dialog that holds the coin layout; its value must be the credited
        // 0.3.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.rl_coin) != null) coin = dialog;
        }
        assertEquals("0.3", ((TextView) coin.findViewById(R.id.tv_money_value)).getText().toString());
    }

    @Test
    public void noRewardsLeftShowsToastAndPlaysNoVideo() throws Exception {
        // Every daily reward is already used.
        VideoWithdrawActivity activity = open(BackendServer.DAILY_REWARDS);
        long lastRequest = activity.lastClickTime;
        activity.findViewById(R.id.tv_qutx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天的奖励次数已用完，请明天再来哦~", ShadowToast.getTextOfLatestToast());
        // An unchanged lastClickTime shows the tap began no new request.
        assertEquals(lastRequest, activity.lastClickTime);
        // Still only the two payouts from setup.
        assertEquals(2, backend.payouts.size());
    }

    @Test
    public void backShowsPrizeDialogWhoseCancelLeaves() throws Exception {
        VideoWithdrawActivity activity = open(3);
        // Back shows a dialog instead of closing the screen.
        activity.onBackPressed();
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize.isShowing());
        // The dialog's quit control finishes the activity.
        prize.findViewById(R.id.tv_quit).performClick();
        assertTrue(activity.isFinishing());
    }
}
