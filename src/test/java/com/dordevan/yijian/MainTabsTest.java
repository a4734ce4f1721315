/*
 * Robolectric UI tests for MainActivity and the screens it opens. They cover bottom-bar tab
 * switching, restoring saved state, the back key, the banner, the reward popup and the rows on the
 * mine tab. Choreographer frames are paused for every test, so bindings and layout only move
 * forward when idle advances the main looper clock by 50 ms. start and tap both end with that idle
 * call, so fragment transactions and posted work have run before any assertion. The reward test
 * talks to a local BackendServer over real threads, so it mixes clock steps with real sleeps.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordevan.yijian.activity.VideoWithdrawActivity;
import com.dordevan.yijian.backend.BackendServer;
import com.dordevan.yijian.databinding.ActivityMainBinding;
import com.dordevan.yijian.databinding.ActivityMainBindingImpl;
import com.dordevan.yijian.databinding.ActivitySuggestionBinding;
import com.dordevan.yijian.databinding.FragmentHomeBinding;
import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.utils.RequestHolder;
import com.dordevan.yijian.ui.MainActivity;
import com.dordevan.yijian.ui.WebViewActivity;
import com.dordevan.yijian.ui.home.ExchangeFragment;
import com.dordevan.yijian.ui.home.HomeFragment;
import com.dordevan.yijian.ui.home.ReadMeActivity;
import com.dordevan.yijian.ui.home.SendActivity;
import com.dordevan.yijian.ui.mine.MineFragment;
import com.dordevan.yijian.ui.mine.SuggestionActivity;
import com.dordevan.yijian.ui.RecordFragment;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its tabs, banner, reward popup and the mine tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void pauseFrames() {
        // The pulsing icons animate forever: frames (bindings, layout) run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Each call moves the main looper clock forward by 50 ms, running whatever fell due in that
     * time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static MainActivity start() {
        // setup takes the activity through create, start and resume; the idle that follows lets
        // the first tab's transaction and the popup appear.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void bottomBarOpensEachTab() {
        MainActivity activity = start();
        // The bar maps tabRight to Exchange, tabLeft to Record, tabMiddle to Mine and tabHome to
        // Home.
        ActivityMainBindingImpl bar = (ActivityMainBindingImpl) activity.binding;
        assertTrue(activity.currentFragment instanceof HomeFragment);
        tap(bar.tabRight);
        assertTrue(activity.currentFragment instanceof ExchangeFragment);
        tap(bar.tabLeft);
        assertTrue(activity.currentFragment instanceof RecordFragment);
        tap(bar.tabMiddle);
        assertTrue(activity.currentFragment instanceof MineFragment);
        assertTrue(activity.currentFragment.isVisible());
        // Switching tabs hides the previous fragment rather than removing it, so mineFragment
        // still exists and reports hidden.
        tap(bar.tabHome);
        assertTrue(activity.homeFragment.isVisible());
        assertTrue(activity.mineFragment.isHidden());
    }

    @Test
    public void restoredScreenShowsEachTabOnce() {
        // Record is selected before state is saved, so the restored screen has two tabs it could
        // duplicate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(((ActivityMainBinding) controller.get().binding).tabLeft);
        Bundle state = new Bundle();
        // State is saved before destroy, in the same order the system uses.
        controller.saveInstanceState(state).pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idle();
        // Each tab must appear exactly once among the restored fragments, and only one fragment
        // may be visible.
        int homes = 0, records = 0, shown = 0;
        for (Fragment tab : activity.fragmentManager.getFragments()) {
            homes += tab instanceof HomeFragment ? 1 : 0;
            records += tab instanceof RecordFragment ? 1 : 0;
            shown += tab.isVisible() ? 1 : 0;
        }
        assertEquals(1, homes);
        assertEquals(1, records);
        assertEquals(1, shown);
        assertTrue(activity.currentFragment.isVisible());
    }

    @Test
    public void backGoesHomeThenLeavesOnASecondPress() {
        MainActivity activity = start();
        tap(((ActivityMainBinding) activity.binding).tabLeft);
        // The first back press from a non-home tab returns to Home, and no toast appears.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertTrue(activity.currentFragment instanceof HomeFragment);
        // The second press only shows the toast, and the activity keeps running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No idle runs between the second and third press, so the clock has not moved and the
        // third press finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navIconOpensVideoWithdraw() {
        MainActivity activity = start();
        View navIcon = ((ActivityMainBinding) activity.binding).navIcon;
        // getNextStartedActivity removes the intent it returns, so a later check will not see it
        // again.
        assertEquals(View.VISIBLE, navIcon.getVisibility());
        tap(navIcon);
        assertEquals(VideoWithdrawActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardPopupConfirmRunsAVideoAndCreditsIt() throws Exception {
        // start(0) lets the server choose a free port, and baseUrl reports the port it picked.
        BackendServer backend = new BackendServer().start(0);
        try {
            // The base_url property points the app at the local server; the finally block clears
            // it so later tests do not inherit it.
            System.setProperty("base_url", backend.baseUrl());
            // A fresh RequestHolder is installed before the activity starts.
            ApiClientHolder.holder = new RequestHolder();
            // The backend knows this user by token-1, and the stored preferences below carry the
            // same token and userId.
            BackendServer.User user = new BackendServer.User();
            user.userId = "100001";
            backend.usersByToken.put("token-1", user);
            RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
                    .putString("token", "token-1").putString("userId", "100001").commit();

            start();
            // The latest dialog after start is the popup; tapping iv_popup confirms it.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup));
            boolean shown = false;
            // Network calls run on real threads, so each round advances the clock 50 ms and then
            // sleeps 20 ms, for at most 300 rounds; the loop stops as soon as any shown dialog's
            // money field reads 0.3.
            for (int i = 0; i < 300 && !shown; i++) {
                idle();
                Thread.sleep(20);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    TextView money = dialog.findViewById(R.id.tv_money_value);
                    shown |= money != null && "0.3".equals(money.getText().toString());
                }
            }
            // The backend must have credited 0.3 to the user's balance, checked with a tolerance
            // of 0.001.
            assertEquals(0.3, user.balance, 0.001);
            assertTrue(shown);
        } finally {
            // The server is stopped even when an assertion fails.
            backend.stop();
            System.clearProperty("base_url");
        }
    }

    @Test
    public void bannerTurnsByItselfAndATapOpensItsPage() {
        MainActivity activity = start();
        Banner banner = ((FragmentHomeBinding) activity.homeFragment.binding).banner;
        // The banner starts at item 0, and the fragment's currentPage tracks the pager.
        assertEquals(0, banner.pager.getCurrentItem());
        assertEquals(0, activity.homeFragment.currentPage);
        // A tap on page 0 opens SendActivity.
        tap(((ViewGroup) banner.pager).getChildAt(0));
        assertEquals(SendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After 2000 ms of clock time the banner has turned to item 1, and currentPage follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, banner.pager.getCurrentItem());
        assertEquals(1, activity.homeFragment.currentPage);
        // The tap lands on child 0 again, yet it now opens ReadMeActivity because the current page
        // is 1.
        tap(((ViewGroup) banner.pager).getChildAt(0));
        Intent readMe = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadMeActivity.class.getName(), readMe.getComponent().getClassName());
        // The intent ReadMeActivity was started with is used to build and set it up for real.
        ReadMeActivity page = Robolectric.buildActivity(ReadMeActivity.class, readMe).setup().get();
        int[] rows = {R.id.item_question, R.id.item_use_tips, R.id.item_auto_start, R.id.item_agree};
        String[] titles = new String[rows.length];
        // Each row's title is the text of its first child, and the titles are checked in row
        // order.
        for (int i = 0; i < rows.length; i++) {
            titles[i] = ((TextView) ((ViewGroup) page.findViewById(rows[i])).getChildAt(0)).getText().toString();
        }
        assertArrayEquals(new String[]{"常见问题", "使用技巧", "自启动设置", "用户协议"}, titles);
    }

    @Test
    public void suggestionNeedsBothFields() {
        // The suggestion form is tested on its own activity, so no tabs or popup are involved.
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        idle();
        ActivitySuggestionBinding form = (ActivitySuggestionBinding) activity.binding;
        form.contentEdit.setText("qq 10001");
        // With only contentEdit filled, tapping countText shows the toast and the activity stays
        // open.
        tap(form.countText);
        assertEquals("请输入意见建议内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Once inputEdit is filled as well, the same tap finishes the activity.
        form.inputEdit.setText("more file types");
        tap(form.countText);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mineRowsOpenAgreementAndPrivacy() {
        MainActivity activity = start();
        tap(((ActivityMainBindingImpl) activity.binding).tabMiddle);
        View page = activity.mineFragment.getView();
        // The service row starts an activity with a type extra of 0.
        tap(page.findViewById(R.id.user_service_ll));
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
        // The privacy row starts WebViewActivity with a type extra of 1.
        tap(page.findViewById(R.id.secret_ll));
        // peek leaves the intent queued, so the get on the next line can still read its extra.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
    }
}
