/*
 * Drives the theme pack purchase from the store dialog on CalendarActivity and from StoreActivity.
 * Each test then checks the Buy button, the dark-theme flag in CalendarUtils and the theme values
 * Settings offers. A test sets owned purchases with the static IabHelper.markOwned, and tearDown
 * clears them. A purchase's outcome is read from the PurchaseResultEvent posted on the app's
 * EventBus. Activities are opened through TestIsolation.setup, so the rule closes them and resets
 * the dark-theme flag after each test.
 */
package com.melritia.calendartracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.melritia.calendartracker.billing.IabHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The store on the main screen and as StoreActivity, over the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    /** Records the purchase results posted on the bus. */
    public static class PurchaseResults {
        /**
         * One entry per posted result, in posting order, so a list holding one false means exactly
         * one failed purchase.
         */
        final List<Boolean> bought = new ArrayList<>();

        @com.squareup.otto.Subscribe
        public void onResult(PurchaseResultEvent event) {
            bought.add(event.isBought());
        }
    }

    @After
    public void tearDown() {
        // Owned items are kept through static calls, so they are cleared here to keep them out of
        // the next test.
        IabHelper.clearOwned();
    }

    private <T extends android.app.Activity> T launch(ActivityController<T> controller) {
        TestIsolation.setup(controller);
        // Runs the work the activity posted while starting before it is returned.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the store dialog on the theme pack page and returns that page. */
    private StoreThemePackFragment openThemePack(CalendarActivity activity) {
        // newInstance(true) opens the pager on the theme pack page, index 1, which the assertion
        // checks.
        StoreDialogFragment.newInstance(true).show(activity.getSupportFragmentManager(), "store");
        idle();
        StoreDialogFragment store = (StoreDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("store");
        assertEquals(1, store.mViewPager.getCurrentItem());
        // The pages are children of the dialog, so they are found through its child fragment
        // manager.
        return themePackOf(store.getChildFragmentManager());
    }

    /** Taps Buy and returns the purchase results posted on the bus meanwhile. */
    private static List<Boolean> buy(StoreThemePackFragment page) {
        PurchaseResults results = new PurchaseResults();
        // Registered only for the tap, so it records just this purchase's results; unregistering
        // keeps it off the bus afterwards.
        EventBus.getDefault().register(results);
        page.mBuy.performClick();
        idle();
        EventBus.getDefault().unregister(results);
        return results.bought;
    }

    private static StoreThemePackFragment themePackOf(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof StoreThemePackFragment) {
                return (StoreThemePackFragment) fragment;
            }
        }
        throw new AssertionError("no theme pack page");
    }

    @Test
    public void buyWithoutPurchaseGivesTheButtonBackAndNoDarkTheme() {
        CalendarActivity activity = launch(Robolectric.buildActivity(CalendarActivity.class));
        StoreThemePackFragment page = openThemePack(activity);
        assertTrue(page.mBuy.isEnabled());
        // With nothing owned, the purchase reports false once, and the button comes back enabled
        // with its Buy label.
        assertEquals(Arrays.asList(false), buy(page));
        assertTrue(page.mBuy.isEnabled());
        assertEquals("Buy", page.mBuy.getText().toString());
        assertFalse(CalendarUtils.isLdtsEnabled());
        // The default of true means this passes only when a false is actually stored under LDTS.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("LDTS", true));
    }

    @Test
    public void markedPurchaseUnlocksTheDarkThemes() {
        CalendarActivity activity = launch(Robolectric.buildActivity(CalendarActivity.class));
        StoreThemePackFragment page = openThemePack(activity);
        // The purchase is marked owned after the page opened, so the unlock comes from the Buy
        // tap.
        IabHelper.markOwned("dark_theme", "");

        page.mBuy.performClick();
        idle();

        assertTrue(CalendarUtils.isLdtsEnabled());
        assertFalse(page.mBuy.isEnabled());
        assertEquals("Already bought", page.mBuy.getText().toString());
    }

    @Test
    public void storeActivityBuysTheSameWay() {
        // The main screen sets billing up, then goes to the background under the store.
        ActivityController<CalendarActivity> main = Robolectric.buildActivity(CalendarActivity.class).setup().pause();
        StoreActivity store = launch(Robolectric.buildActivity(StoreActivity.class, StoreActivity.createIntent()));
        // Three tabs, and tab 1 is the theme pack page.
        assertEquals(3, store.mTabLayout.getTabCount());
        store.mTabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, store.mViewPager.getCurrentItem());
        // StoreActivity hosts the pages itself, so its own fragment manager finds them.
        StoreThemePackFragment page = themePackOf(store.getSupportFragmentManager());
        assertEquals(Arrays.asList(false), buy(page));
        assertTrue(page.mBuy.isEnabled());
        assertFalse(CalendarUtils.isLdtsEnabled());
        store.mCloseButton.performClick();
        idle();
        assertTrue(store.isFinishing());
        main.stop().destroy();
    }

    /** The theme pack gates the dark themes: the saved choice, the dialogs and the Settings list. */
    @Test
    public void themePackGatesTheDarkThemes() {
        launch(Robolectric.buildActivity(CalendarActivity.class));
        PreferenceManager.getDefaultSharedPreferences(CalendarApp.getAppContext()).edit().putString("theme", "dark").commit();

        // Without the pack, the saved dark choice falls back to the default themes, and Settings
        // does not offer dark.
        assertEquals(R.style.DefaultAppTheme, CalendarUtils.getAppTheme());
        assertEquals(R.style.DefaultDialogTheme, CalendarUtils.getDialogTheme());
        assertFalse(Arrays.asList(themeValuesInSettings()).contains("dark"));

        IabHelper.markOwned("dark_theme", "");
        // A new launch reads the ownership, which turns the flag on and makes the saved dark
        // choice apply.
        launch(Robolectric.buildActivity(CalendarActivity.class));

        assertTrue(CalendarUtils.isLdtsEnabled());
        assertEquals(R.style.DarkAppTheme, CalendarUtils.getAppTheme());
        assertEquals(R.style.DarkDialogTheme, CalendarUtils.getDialogTheme());
        assertTrue(Arrays.asList(themeValuesInSettings()).contains("dark"));

        // A purchase whose payload fails verification unlocks nothing.
        IabHelper.markOwned("dark_theme", "other");
        // Relaunching reads the ownership again, and the flag goes back off.
        launch(Robolectric.buildActivity(CalendarActivity.class));
        assertFalse(CalendarUtils.isLdtsEnabled());
        assertEquals(R.style.DefaultAppTheme, CalendarUtils.getAppTheme());
    }

    private CharSequence[] themeValuesInSettings() {
        SettingsActivity settings = launch(Robolectric.buildActivity(SettingsActivity.class));
        // The settings fragment is tagged with its class's toString, which is "class " followed by
        // the full name.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentByTag(SettingsFragment.class.toString());
        return ((ListPreference) fragment.findPreference("theme")).getEntryValues();
    }
}
