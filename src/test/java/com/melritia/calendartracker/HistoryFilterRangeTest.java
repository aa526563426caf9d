/*
 * Checks how the history screen turns its saved date range into the instances it shows. The first
 * test calls DialogUtils.getDateAgo directly, where unit codes 2, 4 and 8 step back days, weeks
 * and months from TODAY. The second writes the event's range preferences before the activity
 * opens. It then reads the fragment's instance list and the Count card.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.HistoryTestData.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melritia.calendartracker.model.EventInstance;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The history filter's date range: how far "N ago" reaches, and that fixed dates keep both ends. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFilterRangeTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    @Test
    public void agoCountsBackDaysWeeksOrMonths() {
        assertEquals(TODAY.minusDays(3), DialogUtils.getDateAgo(3, 2));
        assertEquals(TODAY.minusWeeks(2), DialogUtils.getDateAgo(2, 4));
        assertEquals(TODAY.minusMonths(1), DialogUtils.getDateAgo(1, 8));
    }

    /**
     * Instances sit 20, 10, 3 and 1 days back. With a range from 10 to 3 days ago, both boundary
     * days are kept and the outer two are dropped, giving two instances in date order and a count
     * of 2.
     */
    @Test
    public void fixedDatesKeepInstancesOnBothEnds() {
        int weightId = DayDetailTestData.insertEvent("Weight", "VALUE", null);
        for (int days : new int[]{20, 10, 3, 1}) {
            insertInstance(weightId, TODAY.minusDays(days), days);
        }
        // Preferences are committed before openHistory, so the activity finds the range already
        // saved when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("EVENT_LIST_" + weightId, Context.MODE_PRIVATE).edit()
                .putBoolean("all", false).putInt("agoUnit", 1)
                .putString("fromDate", TODAY.minusDays(10).toString()).putString("toDate", TODAY.minusDays(3).toString())
                .commit();

        EventInstanceListActivity history = openHistory(EventInstanceListActivity.newIntent(event(weightId)));

        List<LocalDate> shown = new ArrayList<>();
        for (Object instance : historyFragment(history).instances) {
            shown.add(LocalDate.fromCalendarFields(((EventInstance) instance).getDate()));
        }
        assertEquals(Arrays.asList(TODAY.minusDays(10), TODAY.minusDays(3)), shown);
        assertEquals("2", statCards(history).get("Count"));
    }
}
