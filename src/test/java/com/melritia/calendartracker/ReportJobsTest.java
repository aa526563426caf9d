/*
 * Runs reports end to end in ReportActivity and ReportEditionActivity over fixed Weight values and
 * Floss habit marks dated 5 January to 20 February 2026. Each test builds a Report in memory,
 * starts the activity with it and settles the looper. It then reads the fragment's eventSlots, the
 * per-slot item values in valueSlots, and the laid-out cards. Activities opened through
 * TestIsolation.setup stay open until the rule closes them at the end of the test, so one test can
 * run several reports.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.DayDetailTestData.findText;
import static com.melritia.calendartracker.HistoryTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.melritia.calendartracker.model.Report;
import com.melritia.calendartracker.model.ReportItem;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reports: edited and saved, run, drilled into and moved through, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    /**
     * Ids given on insert in data(); report items point at the two events through them.
     */
    int weightId;
    int flossId;

    @Before
    public void data() {
        weightId = DayDetailTestData.insertEvent("Weight", "VALUE", null);
        flossId = DayDetailTestData.insertEvent("Floss", "HABIT", null);
        // Weight has 3, 5 and 4 in January and 6 and 2 in February; the month tests sum these to
        // 12 and 8.
        insertInstance(weightId, new LocalDate(2026, 1, 5), 3);
        insertInstance(weightId, new LocalDate(2026, 1, 7), 5);
        insertInstance(weightId, new LocalDate(2026, 1, 14), 4);
        insertInstance(weightId, new LocalDate(2026, 2, 2), 6);
        insertInstance(weightId, new LocalDate(2026, 2, 20), 2);
        // Floss is done (1) on 6 and 13 January and 3 February; 8 January holds 0, so January
        // counts two done days.
        insertInstance(flossId, new LocalDate(2026, 1, 6), 1);
        insertInstance(flossId, new LocalDate(2026, 1, 8), 0);
        insertInstance(flossId, new LocalDate(2026, 1, 13), 1);
        insertInstance(flossId, new LocalDate(2026, 2, 3), 1);
    }

    /** Weight summed and Floss's done days counted, over all dates, grouped by groupBy. */
    Report report(int groupBy) {
        // With null from and to, the range is open, so the first slot starts at the first
        // instance, 5 January, as runsAReportByMonth asserts.
        Report report = new Report("Mix", groupBy, true, null, null, Report.NONE, 0, false);
        report.getItems().add(new ReportItem(event(weightId), 32, 1, false));
        report.getItems().add(new ReportItem(event(flossId), 1024, 1, false));
        return report;
    }

    static ReportActivity run(Intent intent) {
        ReportActivity activity = TestIsolation.setup(Robolectric.buildActivity(ReportActivity.class, intent)).visible().get();
        settle();
        return activity;
    }

    static ReportFragment fragment(ReportActivity activity) {
        return (ReportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Each slot as "from..to", in order. */
    static List<String> slots(ReportActivity activity) {
        List<String> slots = new ArrayList<>();
        // Slots come in display order, and their dates print in ISO form, such as
        // 2026-01-05..2026-01-31.
        for (ReportFragment.EventInstancesBySlot slot : fragment(activity).eventSlots) {
            slots.add(slot.slot.getFrom() + ".." + slot.slot.getTo());
        }
        return slots;
    }

    /** The value of the item with this stat in each slot, null where it has none. */
    static List<BigDecimal> values(ReportActivity activity, int stat) {
        ReportFragment fragment = fragment(activity);
        List<BigDecimal> values = new ArrayList<>();
        for (ReportFragment.ReportItemValuesBySlot slot : fragment.valueSlots) {
            BigDecimal found = null;
            for (java.util.Map.Entry<ReportItem, BigDecimal> e : slot.reportItemValues.entrySet()) {
                // There is no break, so when two items share the stat, the last one's value is
                // kept.
                if (e.getKey().getEventStat() == stat) found = e.getValue();
            }
            // BigDecimal.equals compares scale too; stripping trailing zeros lets a computed 12.00
            // equal the expected 12.
            values.add(found == null ? null : found.stripTrailingZeros());
        }
        return values;
    }

    static List<BigDecimal> decimals(String... values) {
        List<BigDecimal> list = new ArrayList<>();
        for (String v : values) list.add(new BigDecimal(v).stripTrailingZeros());
        return list;
    }

    @Test
    public void editsAndSavesAReport() throws Exception {
        // The archived event must stay out of the event chooser, which the count of two rows below
        // checks.
        EventEditionTest.exec("UPDATE events SET archived = 1 WHERE _id = " + DayDetailTestData.insertEvent("Old habit", "HABIT", null));
        ReportEditionActivity activity = TestIsolation.setup(Robolectric.buildActivity(ReportEditionActivity.class,
                ReportEditionActivity.createIntent(RuntimeEnvironment.getApplication(), Report.createTemplate()))).visible().get();
        settle();
        View root = activity.findViewById(R.id.rootLayout);

        activity.findViewById(R.id.save_button).performClick();
        brief();
        // Each empty save shows its own message instead of saving: first for the name, then, once
        // a name is set, for the items.
        assertNotNull(findText(root, activity.getString(R.string.report_save_empty_name)));
        EditText name = (EditText) activity.findViewById(R.id.report_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText("Weight by month");
        activity.findViewById(R.id.save_button).performClick();
        brief();
        assertNotNull(findText(root, activity.getString(R.string.report_save_empty_items)));

        RecyclerView items = laidOut((RecyclerView) activity.findViewById(R.id.report_item_rv));
        // Tapping the first item row opens the event chooser under the tag EVENT_SELECTION.
        items.getChildAt(0).performClick();
        settle();
        ReportItemSelectionDialogFragment chooser = (ReportItemSelectionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("EVENT_SELECTION");
        RecyclerView events = laidOut((RecyclerView) chooser.getDialog().findViewById(R.id.event_list));
        assertEquals(2, events.getChildCount());
        findRow(events, "Weight").performClick();
        settle();

        items = laidOut(items);
        View row = items.getChildAt(0);
        ((Spinner) row.findViewById(R.id.stat)).setSelection(1);
        row.findViewById(R.id.chart_type).performClick();
        ((Switch) row.findViewById(R.id.cumulative)).setChecked(true);
        ((Spinner) activity.findViewById(R.id.report_edition_grouping)).setSelection(2);
        settle();
        activity.findViewById(R.id.save_button).performClick();
        settle();

        // Reads the report back from storage on this thread, so the assertions check what was
        // written and not the edited object.
        Cursor cursor = Report.getReports(activity).loadInBackground();
        List<Report> saved = Report.readPartial(cursor);
        cursor.close();
        assertEquals(1, saved.size());
        Report report = saved.get(0);
        assertEquals("Weight by month", report.getReportName());
        assertEquals(4, report.getGroupBy());
        assertEquals(1, report.getItems().size());
        ReportItem item = report.getItems().get(0);
        assertEquals(weightId, item.getEventId());
        assertEquals(32, item.getEventStat());
        assertEquals(2, item.getChartType());
        assertTrue(item.isCumulative());
    }

    static View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that are laid out are searched, so callers pass the list through laidOut
            // first.
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void runsAReportByMonth() {
        ReportActivity activity = run(ReportActivity.createIntent(report(4)));

        assertEquals("Mix", activity.getSupportActionBar().getTitle());
        // The first slot starts at the first instance and the last ends at the last one, 20
        // February, while the months in between stay whole.
        assertEquals(Arrays.asList("2026-01-05..2026-01-31", "2026-02-01..2026-02-20"), slots(activity));
        // Weight sums to 3+5+4 = 12 for January and 6+2 = 8 for February; Floss counts two done
        // days in January and one in February.
        assertEquals(decimals("12", "8"), values(activity, 32));
        assertEquals(decimals("2", "1"), values(activity, 1024));
        RecyclerView cards = fragment(activity).mReportRV;
        // Card 0 holds the chart, whose first data set peaks at January's 12; card 1 is January.
        CombinedChart chart = (CombinedChart) ((android.view.ViewGroup) laidOut(cards).getChildAt(0)).getChildAt(0);
        assertEquals(12f, chart.getData().getDataSetByIndex(0).getYMax(), 0f);
        assertEquals(5, ((RecyclerView) cards.getChildAt(1).findViewById(R.id.data_rv)).getAdapter().getItemCount());

        // Two items on Weight (sum and maximum): January's card lists its three instances once.
        Report twoOnWeight = report(4);
        // Stat 128 on Weight replaces the Floss item, so January's card shows only Weight's three
        // instances, listed once rather than once per item.
        twoOnWeight.getItems().set(1, new ReportItem(event(weightId), 128, 1, false));
        cards = laidOut(fragment(run(ReportActivity.createIntent(twoOnWeight))).mReportRV);
        assertEquals(3, ((RecyclerView) cards.getChildAt(1).findViewById(R.id.data_rv)).getAdapter().getItemCount());
    }

    @Test
    public void drillsIntoAMonthByDays() {
        ReportActivity activity = run(ReportActivity.createIntent(report(4)));
        RecyclerView cards = laidOut(fragment(activity).mReportRV);

        // Card 1 is January's slot, since card 0 is the chart.
        cards.getChildAt(1).findViewById(R.id.drill_down).performClick();
        settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        Report sub = Parcels.unwrap(next.getParcelableExtra("report"));
        // The sub-report takes the slot's bounds, and groupBy 1 gives day slots.
        assertEquals(new LocalDate(2026, 1, 5), sub.getFrom());
        assertEquals(new LocalDate(2026, 1, 31), sub.getTo());
        assertEquals(1, sub.getGroupBy());
        ReportActivity days = run(next);
        List<String> slots = slots(days);
        // Day slots run from 5 January to the last instance, 14 January, though the bound is the
        // 31st: ten slots.
        assertEquals(10, slots.size());
        assertEquals("2026-01-05..2026-01-05", slots.get(0));
        assertEquals("2026-01-14..2026-01-14", slots.get(9));
        // 5 January holds only Weight's 3.
        assertEquals(decimals("3"), values(days, 32).subList(0, 1));
    }

    @Test
    public void menuMovesOneCardAndGoesToTheSelectedSlot() {
        // Day grouping gives 47 slots, from 5 January to 20 February, so the card list can scroll.
        ReportActivity activity = run(ReportActivity.createIntent(report(1)));
        ReportFragment fragment = fragment(activity);
        LinearLayoutManager layout = fragment.layoutManager;
        assertEquals(0, layout.findFirstVisibleItemPosition());

        menu(activity, R.id.down);
        assertEquals(1, layout.findFirstVisibleItemPosition());
        menu(activity, R.id.up);
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // Selects the chart entry whose data is slot 20; go_to then brings card 21 to the top, one
        // further along because card 0 is the chart.
        fragment.onValueSelected(new Entry(4f, 20, fragment.eventSlots.get(20).slot), 0, null);
        settle();
        menu(activity, R.id.go_to);
        assertEquals(21, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void slotBoundariesForEachGrouping() {
        // A December 2025 instance makes the slots cross a year boundary.
        insertInstance(weightId, new LocalDate(2025, 12, 30), 1);

        // groupBy 8 splits by year: the first slot ends on 31 December and the next runs to the
        // last instance.
        assertEquals(Arrays.asList("2025-12-30..2025-12-31", "2026-01-01..2026-02-20"), slots(run(ReportActivity.createIntent(report(8)))));
        assertEquals(Arrays.asList("2025-12-30..2025-12-31", "2026-01-01..2026-01-31", "2026-02-01..2026-02-20"),
                slots(run(ReportActivity.createIntent(report(4)))));
        List<String> days = slots(run(ReportActivity.createIntent(report(1))));
        // Days from 30 December to 20 February: 2 + 31 + 20 = 53.
        assertEquals(53, days.size());
        assertEquals("2025-12-30..2025-12-30", days.get(0));
        assertEquals("2026-02-20..2026-02-20", days.get(52));
    }

    @Test
    public void weeksStartOnThePreferredDayAfterAShortFirstWeek() {
        // 0 keeps weeks Sunday to Saturday; 6 shifts them to Monday to Sunday.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("first_day_of_week", "0").commit();
        // 5 January 2026 is a Monday, so with Sunday weeks the first slot is the short 5 to 10 and
        // the next a whole Sunday to Saturday week; the last slot is cut at 20 February.
        List<String> weeks = slots(run(ReportActivity.createIntent(report(2))));
        assertEquals(Arrays.asList("2026-01-05..2026-01-10", "2026-01-11..2026-01-17"), weeks.subList(0, 2));
        assertEquals("2026-02-15..2026-02-20", weeks.get(weeks.size() - 1));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("first_day_of_week", "6").commit();
        weeks = slots(run(ReportActivity.createIntent(report(2))));
        // Monday weeks give 5–11 January, 12–18, 19–25, 26 January–1 February, 2–8, 9–15 and
        // 16–20: seven slots.
        assertEquals(Arrays.asList("2026-01-05..2026-01-11", "2026-01-12..2026-01-18"), weeks.subList(0, 2));
        assertEquals(7, weeks.size());
    }

    @Test
    public void cumulativeCarriesValuesAndNormalizeScalesByTheItemMaximum() {
        Report report = report(4);
        report.getItems().get(0).setCumulative(true);
        // Cumulative carries January's 12 into February: 12 + 8 = 20, while Floss stays per month.
        assertEquals(decimals("12", "20"), values(run(ReportActivity.createIntent(report)), 32));

        report = report(4);
        report.setNormalizeChart(true);
        ReportActivity normalized = run(ReportActivity.createIntent(report));
        // Normalizing divides by the item's own maximum: Weight gives 12/12 = 1 and 8/12 ≈ 0.67 at
        // two places, and Floss gives 2/2 = 1 and 1/2 = 0.5.
        assertEquals(decimals("1", "0.67"), values(normalized, 32));
        assertEquals(decimals("1", "0.5"), values(normalized, 1024));
    }
}
