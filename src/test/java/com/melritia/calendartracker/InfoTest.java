/*
 * Robolectric tests of the information screens, the intro and the crash reports toggle. Each test
 * builds its activity with an ActivityController, drives it with tab selections and clicks, and
 * calls idle between steps so fragment transactions and activity starts take effect before the
 * asserts. Every test ends by pausing, stopping and destroying its controller. The last test calls
 * the toggle listener directly and checks Timber's planted trees for a CrashlyticsTree.
 */
package com.melritia.calendartracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import timber.log.Timber;

/** The information screen and dialog, the intro, the notice and the crash reports setting. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    /**
     * Runs only the tasks the paused main looper already has due, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void informationActivityPagesThroughAndOpensTheIntro() {
        // createStartingPageIntent(true) opens the pager on page 1 of its 3 tabs, as the next
        // asserts check.
        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class,
                InformationActivity.createStartingPageIntent(true)).setup();
        InformationActivity activity = controller.get();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(3, activity.mTabLayout.getTabCount());
        assertEquals("Reminders", activity.mTabLayout.getTabAt(2).getText().toString());

        activity.mTabLayout.getTabAt(2).select();
        idle();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // The pager can hold several pages as fragments at once. The check passes if any one of
        // them is the reminders page with its view created.
        boolean remindersShown = false;
        for (android.support.v4.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            remindersShown |= page instanceof InformationRemindersFragment && page.getView() != null;
        }
        assertTrue(remindersShown);

        activity.findViewById(R.id.intro_button).performClick();
        idle();
        // The one click sets the app-wide introRequested flag and starts IntroActivity.
        // Robolectric only records the start, and getNextStartedActivity reads it back.
        assertTrue(CalendarApp.introRequested);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());

        idle();
        activity.findViewById(R.id.done_button).performClick();
        idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void informationDialogOpensOnTheChangelogAndCloses() {
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class).setup();
        CalendarActivity activity = controller.get();
        // The listener is run directly instead of through a view click.
        new InformationDialogClickListener(activity).onClick(null);
        idle();
        InformationDialogFragment dialog = (InformationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(InformationDialogFragment.class.toString());
        ViewPager pager = (ViewPager) dialog.getView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = (TabLayout) dialog.getView().findViewById(R.id.tab_layout);
        // Selecting tab 0 moves the pager at once, with no looper step in between.
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        dialog.getView().findViewById(R.id.done_button).performClick();
        idle();
        // After Done and an idle, no fragment remains under the class-string tag the dialog was
        // found by.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(InformationDialogFragment.class.toString()) == null);
        controller.pause().stop().destroy();
    }

    @Test
    public void introScrollsThroughItsPagesAndCloses() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        // One idle lets layout give the coordinator its width. The width must be positive because
        // the scroll offset below is a multiple of it.
        idle();
        com.redbooth.WelcomeCoordinatorLayout coordinator = activity.mCoordinatorLayout;
        int width = coordinator.getWidth();
        assertTrue(width > 0);
        View reminder = activity.findViewById(R.id.intro_reminder);
        assertEquals(0f, reminder.getAlpha(), 0.01f);

        // The last page's pictures then rock until the activity is destroyed, so the looper is not
        // idled before that.
        coordinator.scrollTo(width * 3, 0);

        // Three widths reach the page at index 3, the fourth. There the reminder view is fully
        // opaque and the background takes the intro_page_4_background color.
        assertEquals(1f, reminder.getAlpha(), 0.01f);
        assertEquals(activity.getResources().getColor(R.color.intro_page_4_background),
                ((ColorDrawable) coordinator.getBackground()).getColor());
        assertTrue(activity.backupDialogAnimation != null);
        activity.findViewById(R.id.intro_close_button).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void noticeShowsTheLicenceTextAndGoesUp() {
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        NoticeActivity activity = controller.get();
        // Right after setup, the content view holds no text.
        assertEquals("", ((TextView) activity.findViewById(R.id.content)).getText().toString());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The up arrow is found as an ImageButton child of the toolbar. Every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void crashReportsFollowTheSetting() {
        // The tree is planted from the start, so crash reporting begins switched on in the test
        // application.
        assertTrue(hasCrashlyticsTree());

        // The listener is built with null and given a null preference, so only the new Boolean
        // value drives the change.
        new CalendarAppToggleListener(null).onPreferenceChange(null, false);
        assertFalse(hasCrashlyticsTree());

        new CalendarAppToggleListener(null).onPreferenceChange(null, true);
        assertTrue(hasCrashlyticsTree());
    }

    /**
     * Scans Timber.forest(), the list of planted trees, and stops at the first CrashlyticsTree.
     */
    private static boolean hasCrashlyticsTree() {
        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof CrashlyticsTree) {
                return true;
            }
        }
        return false;
    }
}
