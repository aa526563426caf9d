/*
 * Checks two rules behind the day detail cards: how a habit's current streak, best streak and
 * recent-instance icons come from its stored instances, and which events get reminder cards and in
 * what order. Each test seeds rows through DayDetailTestData, opens the day and reads the laid-out
 * cards.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.DayDetailTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** The rules the day detail rests on: habit streaks on its cards, and which reminders it shows. */
@RunWith(RobolectricTestRunner.class)
public class DayDetailRulesTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    @Test
    public void habitStreaksCountTheDoneInstancesUpToTheDay() {
        int floss = insertEvent("Floss", "HABIT", null);
        // Paired with days by index: three done, one skipped, a day with no instance, then three
        // done, the last of them after the opened day.
        int[] statuses = {1, 1, 1, 0, 1, 1, 1};
        String[] days = {"04", "05", "06", "07", "09", "10", "11"};
        for (int i = 0; i < days.length; i++) {
            insertInstance(floss, "2026-03-" + days[i], statuses[i], null);
        }

        View card = card(open(dayIntent()), "Floss");
        // Counting back from the opened day gives the done instances on that day and the day
        // before, then the skip stops the count, so 2; the instance after the day is not counted.
        // The best streak is the first run of three.
        assertEquals("2", text(card, R.id.current_streak_value));
        assertEquals("3", text(card, R.id.best_streak_value));
        // the six instances up to the day, the newest first; the seventh icon stays empty
        assertNotNull(((ImageView) card.findViewById(R.id.last_occurrence_6)).getDrawable());
        assertNull(((ImageView) card.findViewById(R.id.last_occurrence_7)).getDrawable());

        // Opened on the skipped day itself, the current streak is 0 because that day's instance is
        // not done, while the best stays 3.
        Calendar skipped = day();
        skipped.set(Calendar.DAY_OF_MONTH, 7);
        Intent intent = dayIntent().putExtra("dateParameter", skipped);
        View skippedCard = card(open(intent), "Floss");
        assertEquals("0", text(skippedCard, R.id.current_streak_value));
        assertEquals("3", text(skippedCard, R.id.best_streak_value));
    }

    @Test
    public void reminderCardsAreTheEventsDueThatDayInTimeOrder() {
        // Read is due the next day and Run has no next occurrence, so neither gets a card.
        insertEvent("Stretch", "OCCURRENCE", "2026-03-10T21:00:00.000");
        insertEvent("Water", "HABIT", "2026-03-10T08:00:00.000");
        insertEvent("Read", "OCCURRENCE", "2026-03-11T08:00:00.000");
        insertEvent("Run", "OCCURRENCE", null);

        DayDetailActivity activity = open(dayIntent());
        // Water at 08:00 comes before Stretch at 21:00 even though it was inserted later, so the
        // order is by time.
        assertEquals(Arrays.asList("Water", "Stretch"), cardTitles(activity));
        assertEquals(new org.joda.time.LocalTime(8, 0).toString(org.joda.time.format.DateTimeFormat.mediumTime()),
                text(card(activity, "Water"), R.id.reminder_time_value));

        // commit writes the preference before the next open; with it off the day shows no reminder
        // cards, and with no instances it shows no cards at all.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_next_reminder", false).commit();
        assertEquals(Collections.emptyList(), cardTitles(open(dayIntent())));
    }
}
