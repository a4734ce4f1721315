/*
 * Checks that data-binding layouts wire their views to view model commands. Each test runs
 * executePendingBindings before clicking, so the bound listeners are in place. The click's effect
 * is then read from the activity, the view model or the started-activity queue.
 */
package com.dordevan.yijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dordevan.yijian.databinding.ActivityMainBindingImpl;
import com.dordevan.yijian.databinding.ActivitySuggestionBindingImpl;
import com.dordevan.yijian.databinding.FragmentHomeBindingImpl;
import com.dordevan.yijian.ui.MainActivity;
import com.dordevan.yijian.ui.home.ExchangeFragment;
import com.dordevan.yijian.ui.home.SendActivity;
import com.dordevan.yijian.ui.mine.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MvvmBindingTest {

    @Test
    public void backCommandFinishesTheScreen() {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ActivitySuggestionBindingImpl binding = (ActivitySuggestionBindingImpl) activity.binding;
        // Bindings are run by hand so that the view model and listeners are attached before
        // anything is checked.
        binding.executePendingBindings();
        // createViewModel hands back the same instance the binding holds.
        assertSame(activity.createViewModel(), binding.mViewModel);

        // The click on divider runs the back command, and the idle that follows lets the resulting
        // finish take effect.
        binding.divider.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    /** MainActivity pulses its nav icon for ever; frames are held so that setup returns. */
    private static MainActivity startMain() {
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mainTabSwitchesTabIndexAndShownFragment() {
        MainActivity activity = startMain();
        ActivityMainBindingImpl binding = (ActivityMainBindingImpl) activity.binding;
        // Bindings are run once before the click and again after it, so the selected state of the
        // views reflects the new tab index.
        binding.executePendingBindings();

        binding.tabRight.performClick();
        // The tab transaction is run right away instead of by advancing the clock.
        activity.getSupportFragmentManager().executePendingTransactions();
        binding.executePendingBindings();

        // tabRight sets tabIndex to 1; Exchange is then shown while Home stays added but hidden.
        assertEquals(1, (int) activity.createViewModel().tabIndex.getValue());
        assertTrue(activity.currentFragment instanceof ExchangeFragment);
        assertTrue(activity.currentFragment.isAdded() && activity.homeFragment.isHidden());
        // iconThird reports selected only after the second run of pending bindings.
        assertTrue(binding.iconThird.isSelected());
    }

    @Test
    public void homeSendCommandOpensSendScreen() {
        MainActivity activity = startMain();
        FragmentHomeBindingImpl binding = (FragmentHomeBindingImpl) activity.homeFragment.binding;
        binding.executePendingBindings();

        // Clicking iconImage runs the home fragment's send command.
        binding.iconImage.performClick();

        // The started intent is read from the application's queue of started activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), started.getComponent().getClassName());
    }
}
