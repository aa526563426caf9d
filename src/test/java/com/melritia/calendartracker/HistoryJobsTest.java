/*
 * Exercises an event's history screen end to end: opening it from a day card, filtering with the
 * selection dialog, exporting to CSV and editing one value. The shared data gives Weight four
 * values and Floss eight habit instances, so expected counts, sums and streaks can be traced by
 * hand. Settings live in a per-event SharedPreferences file, which tests seed beforehand or read
 * back to see what the filter dialog saved. Helpers collect rows from the laid-out RecyclerView
 * and find the filter dialog by its class-string tag.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.DayDetailTestData.findText;
import static com.melritia.calendartracker.HistoryTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.melritia.calendartracker.model.EventInstance;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** An event's history: opened from a card, filtered, shared as CSV and edited, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    int weightId;
    int flossId;

    /**
     * Weight gets values 2, 10, 6 and 4 at 20, 10, 3 and 1 days back. Floss gets value 2 twelve
     * days back, value 1 at 11, 10, 9, 5, 2 and 1 days back, and value 0 three days back, eight
     * instances in all.
     */
    @Before
    public void data() {
        weightId = DayDetailTestData.insertEvent("Weight", "VALUE", null);
        insertInstance(weightId, TODAY.minusDays(20), 2);
        insertInstance(weightId, TODAY.minusDays(10), 10);
        insertInstance(weightId, TODAY.minusDays(3), 6);
        insertInstance(weightId, TODAY.minusDays(1), 4);

        flossId = DayDetailTestData.insertEvent("Floss", "HABIT", null);
        insertInstance(flossId, TODAY.minusDays(12), 2);
        for (int days : new int[]{11, 10, 9, 5, 2, 1}) {
            insertInstance(flossId, TODAY.minusDays(days), 1);
        }
        insertInstance(flossId, TODAY.minusDays(3), 0);
    }

    /**
     * This is the same per-event file name the history screen's filter and stats settings are read
     * from and saved to in these tests.
     */
    static SharedPreferences prefs(int eventId) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("EVENT_LIST_" + eventId, Context.MODE_PRIVATE);
    }

    /**
     * Only children tagged with an EventInstance count, so other views in the list are skipped,
     * and only views present after layout are seen.
     */
    static List<EventInstance> rows(EventInstanceListActivity activity) {
        RecyclerView list = laidOut(historyFragment(activity).mEventInstancesRecyclerView);
        List<EventInstance> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof EventInstance) rows.add((EventInstance) list.getChildAt(i).getTag());
        }
        return rows;
    }

    /**
     * Seeds a stats mask, opens the day one day back and clicks its Weight card. The history must
     * list all four values, with the line chart spanning 2 to 10. The cards must read Count 4, Sum
     * 2+10+6+4 = 22, Average 22/4 = 5.5, Peak 10 and Minimum 2.
     */
    @Test
    public void opensTheHistoryFromAnInstanceCard() {
        prefs(weightId).edit().putInt("stats", 1024 | 32 | 64 | 128 | 256).commit();
        Calendar day = CalendarUtils.newUtcCalendar();
        // clear() drops the time fields so the calendar holds midnight UTC, and Calendar months
        // start at 0, hence the minus one.
        day.clear();
        day.set(TODAY.minusDays(1).getYear(), TODAY.minusDays(1).getMonthOfYear() - 1, TODAY.minusDays(1).getDayOfMonth());
        DayDetailActivity dayDetail = TestIsolation.setup(Robolectric.buildActivity(DayDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DayDetailActivity.class)
                .putExtra("dateParameter", day))).get();
        settle();

        DayDetailTestData.card(dayDetail, "Weight").performClick();
        // The click only records the intent; the test starts the history activity from it itself.
        Intent next = shadowOf(dayDetail).getNextStartedActivity();
        assertEquals(EventInstanceListActivity.class.getName(), next.getComponent().getClassName());
        EventInstanceListActivity history = openHistory(next);

        EventInstanceListFragment fragment = historyFragment(history);
        assertEquals("Weight", fragment.mTitle.getText().toString());
        assertEquals(4, rows(history).size());
        LineChart chart = (LineChart) fragment.mToolbarContent.getChildAt(0);
        assertEquals(4, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2f, chart.getData().getYMin(), 0f);
        assertEquals(10f, chart.getData().getYMax(), 0f);
        Map<String, String> cards = statCards(history);
        assertEquals("4", cards.get("Count"));
        assertEquals("22", cards.get("Sum"));
        assertEquals("5.5", cards.get("Average"));
        assertEquals("10", cards.get("Peak"));
        assertEquals("2", cards.get("Minimum"));
    }

    /**
     * Unfiltered, Floss's Count card reads 6/1/1. Limiting to 7 days keeps the instances 5, 3, 2
     * and 1 days back: three 1s and one 0. That gives Count 3/1, four rows and a two-slice pie.
     * The longest streak is 2, from the consecutive days 2 and 1, since day 3 holds 0 and day 5
     * stands alone.
     */
    @Test
    public void filterNarrowsToTheLastSevenDaysSavesAndClears() {
        EventInstanceListActivity history = openHistory(EventInstanceListActivity.newIntent(event(flossId)));
        assertEquals("6/1/1", statCards(history).get("Count"));

        menu(history, R.id.select_data);
        Dialog dialog = filterDialog(history).getDialog();
        ((CheckBox) dialog.findViewById(R.id.event_instance_data_selection_streak_stat)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.event_instance_data_selection_range_ago_radio)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.event_instance_data_selection_range_value)).setText("7");
        dialog.findViewById(R.id.save_button).performClick();
        settle();

        Map<String, String> cards = statCards(history);
        assertEquals("3/1", cards.get("Count"));
        assertEquals("2", cards.get("Longest streak"));
        assertEquals(4, rows(history).size());
        assertEquals(2, ((PieChart) historyFragment(history).mToolbarContent.getChildAt(0)).getData().getDataSetByIndex(0).getEntryCount());
        // Choosing "ago" stores all=false with value 7 and unit 2, the days unit that
        // HistoryFilterRangeTest shows.
        assertFalse(prefs(flossId).getBoolean("all", true));
        assertEquals(7, prefs(flossId).getInt("agoValue", 0));
        assertEquals(2, prefs(flossId).getInt("agoUnit", 0));
        assertEquals(1024 | 2048, prefs(flossId).getInt("stats", 0));

        menu(history, R.id.select_data);
        dialog = filterDialog(history).getDialog();
        // Picking the occurrence chart unchecks the habit radio, and the saved chartType then
        // switches the toolbar chart to a bar chart.
        dialog.findViewById(R.id.event_instance_chart_selection_habit_occurrence).performClick();
        assertFalse(((RadioButton) dialog.findViewById(R.id.event_instance_chart_selection_habit)).isChecked());
        dialog.findViewById(R.id.save_button).performClick();
        settle();
        assertTrue(historyFragment(history).mToolbarContent.getChildAt(0) instanceof BarChart);
        assertEquals("HABIT_OCCURRENCE", prefs(flossId).getString("chartType", null));

        menu(history, R.id.select_data);
        // Clear removes the stored stats mask, bringing back all eight rows and the cards without
        // a streak.
        filterDialog(history).getDialog().findViewById(R.id.clear_button).performClick();
        settle();
        assertFalse(prefs(flossId).contains("stats"));
        cards = statCards(history);
        assertEquals("6/1/1", cards.get("Count"));
        assertFalse(cards.containsKey("Longest streak"));
        assertEquals(8, rows(history).size());
    }

    /**
     * The dialog is found under the tag made from its class's toString.
     */
    static EventInstanceListDataSelectionDialogFragment filterDialog(EventInstanceListActivity activity) {
        return (EventInstanceListDataSelectionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EventInstanceListDataSelectionDialogFragment.class.toString());
    }

    /**
     * With a 7-day range, only the Weight values 6 and 4, from 3 and 1 days back, are exported.
     * The package manager gains a receiver accepting ACTION_SEND for content URIs, with and
     * without the text/csv type, so the share has a target. An event without instances shows the
     * no-data message instead.
     */
    @Test
    public void sharesTheRangeAsCsvOrSaysThereIsNoData() throws Exception {
        prefs(weightId).edit().putBoolean("all", false).putInt("agoUnit", 2).putInt("agoValue", 7).commit();
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName receiver = new ComponentName("org.example.share", "org.example.share.Receive");
        packages.addActivityIfNotPresent(receiver);
        IntentFilter byScheme = new IntentFilter(Intent.ACTION_SEND);
        byScheme.addCategory(Intent.CATEGORY_DEFAULT);
        byScheme.addDataScheme("content");
        packages.addIntentFilterForActivity(receiver, byScheme);
        IntentFilter byType = new IntentFilter(Intent.ACTION_SEND, "text/csv");
        byType.addCategory(Intent.CATEGORY_DEFAULT);
        byType.addDataScheme("content");
        packages.addIntentFilterForActivity(receiver, byType);
        EventInstanceListActivity history = openHistory(EventInstanceListActivity.newIntent(event(weightId)));

        menu(history, R.id.export_csv);

        Intent chooser = shadowOf(history).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser, and its data is a content URI for the
        // file written under csv_export in the app's files directory.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.melritia.calendartracker.files/csv_export/events.csv", share.getData().toString());
        List<String> lines = Files.readAllLines(new File(history.getFilesDir(), "csv_export/events.csv").toPath());
        // One line comes before the data rows, which follow in date order: 6 from three days back,
        // then 4 from one day back.
        assertEquals(3, lines.size());
        assertTrue(lines.get(1), lines.get(1).contains("\"Weight\",\"6"));
        assertTrue(lines.get(2), lines.get(2).contains("\"Weight\",\"4"));

        int emptyId = DayDetailTestData.insertEvent("Empty", "OCCURRENCE", null);
        EventInstanceListActivity empty = openHistory(EventInstanceListActivity.newIntent(event(emptyId)));
        menu(empty, R.id.export_csv);
        // For an empty range the error text appears under the root layout, as checked by searching
        // its view tree.
        assertNotNull(findText(empty.findViewById(R.id.rootLayout), empty.getString(R.string.csv_no_data_error)));
    }

    /**
     * Clicks the row dated 10 days back, whose value is 10, and saves 12 through the value dialog.
     * The chart's maximum moves from 10 to 12 and the list still has four rows, so the edit
     * replaced the value rather than adding an instance.
     */
    @Test
    public void editsAnInstanceFromItsRow() {
        EventInstanceListActivity history = openHistory(EventInstanceListActivity.newIntent(event(weightId)));
        RecyclerView list = laidOut(historyFragment(history).mEventInstancesRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // Rows are matched by day of month only, which is unique among the four Weight dates
            // because they span just 19 days.
            if (tag instanceof EventInstance && ((EventInstance) tag).getDate().get(Calendar.DAY_OF_MONTH) == TODAY.minusDays(10).getDayOfMonth()) {
                list.getChildAt(i).performClick();
            }
        }
        settle();

        EventInstanceValueTypeEditionDialog edition = (EventInstanceValueTypeEditionDialog) history.getSupportFragmentManager()
                .findFragmentByTag(EventInstanceValueTypeEditionDialog.class.toString());
        EditText value = (EditText) edition.getDialog().findViewById(R.id.event_instance_value);
        assertEquals("10", value.getText().toString());
        value.setText("12");
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        LineChart chart = (LineChart) historyFragment(history).mToolbarContent.getChildAt(0);
        assertEquals(12f, chart.getData().getYMax(), 0f);
        assertEquals(4, rows(history).size());
    }
}
