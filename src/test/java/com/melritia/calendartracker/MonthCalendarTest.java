/*
 * Robolectric tests of the month calendar. The first test inserts events and instances through the
 * content provider, opens CalendarActivity on a chosen month, and checks the day cells, taps,
 * paging and the add button. The second builds a MonthCalendarView on its own and lays it out
 * again for several first days of the week. Cells are found by walking the view tree: child 0 of a
 * month view is the weekday-name row, and each later child is a week row. In each cell, child 0
 * shows the day number and child 1 holds the views added to that day. cellRowAndColumn does the
 * search, and cell, at and dayTexts build on it.
 */
package com.melritia.calendartracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritia.calendartracker.data.EventUris;
import com.melritia.calendartracker.data.InstanceUris;
import com.melritia.calendarview.MonthCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthCalendarTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    @Test
    public void monthShowsInstancesAndNextReminderThenTapsAndSwipes() throws Exception {
        // With no base date, Swim gets zero for both interval fields and no next reminder. It
        // appears only through its instances on days 5 and 20.
        int swim = insertEvent("Swim", null, null);
        insertInstance(swim, "2026-03-05 00:00:00");
        insertInstance(swim, "2026-03-20 00:00:00");
        // Every 7 days from 12 March; its stored next reminder is 12 March at the common 21:00.
        insertEvent("Dentist", "2026-03-12 00:00:00", "2026-03-12T21:00:00.000");
        Calendar shown = CalendarUtils.newUtcCalendar();
        shown.clear();
        shown.set(2026, Calendar.MARCH, 10);
        // The shown month is chosen through the app-wide selectedDate before the activity is
        // built. clear() earlier resets every field, so only the year, month and day 10 are set.
        CalendarApp.selectedDate = shown;

        CalendarActivity activity = TestIsolation.setup(Robolectric.buildActivity(CalendarActivity.class)).get();
        assertEquals("March 2026", activity.getSupportActionBar().getTitle().toString());
        MonthCalendarView march = null;
        // Loading is asynchronous, so the loop idles and sleeps until the March page exists and
        // day 5 shows something. It gives up after 250 rounds of about 20 ms, and then the asserts
        // below fail.
        for (int i = 0; i < 250 && (march == null || dayTexts(march, 5).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            march = monthView(activity, Calendar.MARCH);
        }
        assertEquals(Collections.singletonList("Swim"), dayTexts(march, 5));
        assertEquals(Collections.singletonList("Swim"), dayTexts(march, 20));
        // Day 12 shows Dentist from its stored next reminder alone, with no instance row. The
        // repeat a week later, day 19, is not drawn.
        assertEquals(Collections.singletonList("Dentist"), dayTexts(march, 12));
        assertEquals(Collections.emptyList(), dayTexts(march, 19));

        // A tap selects the day, a second tap on it opens the day.
        cell(march, 20).performClick();
        assertEquals(20, march.getSelectedDay());
        // Selecting a day also writes it to the app-wide selectedDate, which the add button reads
        // later.
        assertEquals(20, CalendarApp.selectedDate.get(Calendar.DAY_OF_MONTH));
        cell(march, 20).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melritia.calendartracker.DayDetailActivity", opened.getComponent().getClassName());

        // Moving the pager one item forward pages to April, and one idle runs the title update.
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("April 2026", activity.getSupportActionBar().getTitle().toString());
        MonthCalendarView april = monthView(activity, Calendar.APRIL);
        assertEquals("4,4", at(april, 30)); // 1 April 2026 is a Wednesday
        // at would throw on a missing day, so the absent 31st is checked through cellRowAndColumn,
        // which returns null.
        assertNull(cellRowAndColumn(april, 31));

        // The FAB offers a new instance on the selected day.
        activity.findViewById(R.id.fab_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment creation = activity.getSupportFragmentManager().findFragmentByTag(EventInstanceCreationDialogFragment.class.toString());
        // The creation dialog gets the selected day as a Calendar under dayToCreate. Day 20 stays
        // selected even after paging to April.
        assertEquals(20, ((Calendar) creation.getArguments().getSerializable("dayToCreate")).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void monthIsLaidOutFromTheFirstDayOfTheWeek() {
        // The view is built directly on the application context wrapped in the app theme, with no
        // activity or fragment.
        MonthCalendarView view = new MonthCalendarView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DefaultAppTheme), null);
        view.setDate(2, 2026); // 1 February 2026 is a Sunday, the 28th a Saturday
        TextView kept = new TextView(view.getContext());
        kept.setText("kept");
        // A text added to day 28 before any relayout checks below that relayouts keep added views.
        view.addViewToDay(28, kept);

        view.setFirstDayOfTheWeek(0); // Sunday first: four full weeks
        assertEquals("Sun", ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getText().toString());
        // The child count minus one counts the week rows, because child 0 is the weekday-name row.
        assertEquals(4, view.getChildCount() - 1);
        // With Sunday first, the 28 days fill exactly four rows of seven. The 1st opens week 0 at
        // column 0, and the 28th closes week 3 at column 6.
        assertEquals(Arrays.asList("0,0", "3,6"), Arrays.asList(at(view, 1), at(view, 28)));

        view.setFirstDayOfTheWeek(6); // Monday first: the 1st ends the first of five weeks
        assertEquals("Mon", ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(5, view.getChildCount() - 1);
        // The Sunday 1st sits in the last column, 6, of week 0, and the 2nd opens week 1. The
        // 28th, a Saturday, lands at column 5 of week 4, so five rows are needed.
        assertEquals(Arrays.asList("0,6", "1,0", "4,5"), Arrays.asList(at(view, 1), at(view, 2), at(view, 28)));
        // Laying out again keeps what the days hold.
        assertEquals(Collections.singletonList("kept"), dayTexts(view, 28));

        view.setFirstDayOfTheWeek(1); // Saturday first
        // With Saturday first, the Sunday 1st moves to column 1 of week 0.
        assertEquals("0,1", at(view, 1));
    }

    /**
     * Inserts an OCCURRENCE event through the provider and returns the id parsed from the last
     * segment of the returned URI. A non-null base date sets the interval value to 7 and the
     * interval type to 1. A null base date leaves both at zero.
     */
    private static int insertEvent(String name, String baseDate, String nextOccurrence) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("type", "OCCURRENCE");
        v.put("icon_type", "BUILTIN");
        v.put("icon_color", "#607D8B");
        v.put("value_type_vis_1", 0);
        v.put("value_type_vis_2", 0);
        v.put("value_type_vis_3", 0);
        v.put("weekday_recurrence", 0);
        v.put("interval_recurrence_value", baseDate == null ? 0 : 7);
        v.put("interval_recurrence_type", baseDate == null ? 0 : 1);
        v.put("recurrence_base_date", baseDate);
        v.put("recurrence_next_occurrence", nextOccurrence);
        v.put("created_on", "2026-01-01 08:00:00");
        v.put("lastUpdate", "2026-01-01 08:00:00");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(EventUris.eventUri, v);
        // parseInt throws if the returned URI does not end in a numeric id.
        return Integer.parseInt(uri.getLastPathSegment());
    }

    /**
     * Writes an instance with no value columns on the given date string. Its created and updated
     * stamps are fixed strings, not the current time.
     */
    private static void insertInstance(int eventId, String date) {
        ContentValues v = new ContentValues();
        v.put("event_id", eventId);
        v.put("date", date);
        v.put("created_on", "2026-03-01 08:00:00");
        v.put("lastUpdate", "2026-03-01 08:00:00");
        v.put("created_on_local", "2026-03-01T08:00:00.000");
        v.put("last_update_local", "2026-03-01T08:00:00.000");
        RuntimeEnvironment.getApplication().getContentResolver().insert(InstanceUris.instanceUri, v);
    }

    /**
     * Returns the view of the first CalendarFragment whose date falls in the given month, or null
     * if the pager has not created that page. The year is not compared.
     */
    private static MonthCalendarView monthView(CalendarActivity activity, int month) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment && ((CalendarFragment) f).date.get(Calendar.MONTH) == month) {
                return ((CalendarFragment) f).mMonthCalendarView;
            }
        }
        return null;
    }

    /** The day's cell: the week rows follow the row of weekday names. */
    private static ViewGroup cell(MonthCalendarView view, int day) {
        int[] at = cellRowAndColumn(view, day);
        // Adding one to the row skips the weekday-name row at child 0. This throws if the day is
        // absent, because cellRowAndColumn then returns null.
        return (ViewGroup) ((ViewGroup) view.getChildAt(at[0] + 1)).getChildAt(at[1]);
    }

    /** "week,column" of the day's cell. */
    private static String at(MonthCalendarView view, int day) {
        int[] at = cellRowAndColumn(view, day);
        return at[0] + "," + at[1];
    }

    /**
     * Scans the week rows from child 1 and matches a cell by the text of its first child. Cells
     * that are not ViewGroups are skipped. Returns the week counted from 0 and the column, or null
     * if no cell shows that number.
     */
    private static int[] cellRowAndColumn(MonthCalendarView view, int day) {
        for (int row = 1; row < view.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) view.getChildAt(row);
            for (int column = 0; column < week.getChildCount(); column++) {
                View cell = week.getChildAt(column);
                if (cell instanceof ViewGroup
                        && ((TextView) ((ViewGroup) cell).getChildAt(0)).getText().toString().equals(String.valueOf(day))) {
                    return new int[]{row - 1, column};
                }
            }
        }
        return null;
    }

    /** The texts of the views added to the day. */
    private static List<String> dayTexts(MonthCalendarView view, int day) {
        List<String> texts = new ArrayList<>();
        // Child 1 of the cell holds the views added to the day. Its visible TextViews are
        // collected in tree order.
        collectTexts(cell(view, day).getChildAt(1), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only visible TextViews count, so a hidden label is left out. Any other ViewGroup is
        // searched recursively, and other views are ignored.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
