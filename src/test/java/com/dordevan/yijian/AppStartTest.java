/*
 * Robolectric tests of the app's start against a stub backend. Each test gets a fresh AppDriver,
 * which starts the backend on a free port and resets the static request holders. The test then
 * drives the splash through the consent dialog and the looper, and checks the started activity,
 * the backend counters and the saved state.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.dialog.PrivacyPolicySpan;
import com.dordevan.yijian.ui.HomeSplashActivity;
import com.dordevan.yijian.ui.MainActivity;
import com.dordevan.yijian.ui.WebViewActivity;
import com.dordevan.yijian.utils.ConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver driver;

    /**
     * Runs before each test, so no test inherits a client, token header or base URL from another.
     */
    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Frees the backend's port and threads between tests.
        driver.backend.stop();
    }

    /**
     * Launches the splash, agrees in the consent dialog and waits up to 15 s for the next
     * activity. It returns null if none starts.
     */
    private Intent agreeAndRun() throws Exception {
        HomeSplashActivity splash = driver.launch();
        AppDriver.tapDialog(R.id.tv_agree);
        return driver.runUntilHandOver(splash, 15000);
    }

    @Test
    public void firstStartGoesThroughConsentAndLoginToMain() throws Exception {
        Intent next = agreeAndRun();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one login request reached the backend on the first start.
        assertEquals(1, driver.backend.logins);
        // The token saved on the device is one the backend handed out.
        assertTrue(driver.backend.usersByToken.containsKey(ConfigUtils.getToken(RuntimeEnvironment.getApplication())));
        assertEquals("100001", MyApplication.getUserInfo().getUserId());
    }

    @Test
    public void quittingConsentFinishesWithoutStarting() throws Exception {
        HomeSplashActivity splash = driver.launch();
        AppDriver.tapDialog(R.id.tv_quit);
        assertTrue(splash.isFinishing());
        // Nothing starts within a second, and no login is sent.
        assertNull(driver.runUntilHandOver(splash, 1000));
        assertEquals(0, driver.backend.logins);
    }

    @Test
    public void backingOutOfTheSplashOpensNothing() throws Exception {
        HomeSplashActivity splash = driver.launch();
        AppDriver.tapDialog(R.id.tv_agree);
        // Finishing the splash right after agreeing stands for pressing back. No activity may
        // start within 3 s.
        splash.finish();
        assertNull(driver.runUntilHandOver(splash, 3000));
    }

    @Test
    public void secondStartSkipsLogin() throws Exception {
        agreeAndRun();
        // MainActivity stores the consent on its start.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_Account_DATA", 0).edit().putBoolean("agree", true).commit();
        // Empties the in-memory user, so the check below passes only if the second start fetches
        // the user again.
        MyApplication.setUserInfo(new UserInfo());
        HomeSplashActivity splash = driver.launch();
        Intent next = driver.runUntilHandOver(splash, 15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Still one login, so the second start used the saved token. No consent tap is made on
        // this start.
        assertEquals(1, driver.backend.logins);
        assertEquals("100001", MyApplication.getUserInfo().getUserId());
    }

    @Test
    public void refusedLoginShowsToast() throws Exception {
        driver.backend.loginOpen = false;
        agreeAndRun();
        // A refused login shows the network toast and stores no token.
        assertEquals("请先检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("", ConfigUtils.getToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void consentLinkOpensThePrivacyPolicy() {
        driver.launch();
        assertEquals("用户协议与隐私政策", ((TextView) AppDriver.showingDialog().findViewById(R.id.tv_title)).getText().toString());
        TextView content = AppDriver.showingDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Clicks the first PrivacyPolicySpan in the consent text, as a tap would.
        text.getSpans(0, text.length(), PrivacyPolicySpan.class)[0].onClick(content);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the started intent into a real WebViewActivity to see which asset it loads.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void returningFromBackgroundReplaysTheSplash() {
        // Sets the application's launchFlag to 0 first; the background check below depends on it.
        MyApplication.launchFlag = 0;
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class).setup();
        page.pause().stop();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Restarting the stopped page must start HomeSplashActivity marked backToFront.
        // WebViewActivity has no lifecycle code beyond onCreate, so that start comes from
        // elsewhere in the app.
        page.restart();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("backToFront", false));
    }
}
