/*
 * Runs the day detail screen's jobs the way a user does them under Robolectric. Each test opens
 * the day through DayDetailTestData.open, taps views, dialogs and buttons, and calls settle so
 * posted work finishes before any check. Results are read back twice: from the instances and
 * events tables through instanceRows and eventColumn, and from the laid-out cards through
 * cardTitles, card and text. data() seeds two events with three instances before every test, so
 * rows 0 to 2 are always those seeds and anything a test saves lands at index 3.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.DayDetailTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;

/** The day detail's jobs, each run as a user runs it, checked on screen and in the database. */
@RunWith(RobolectricTestRunner.class)
public class DayDetailJobsTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    /**
     * Ids returned by the provider on insert, kept so that expected rows can be written as
     * "id|date|value|note".
     */
    int runId;
    int flossId;

    /**
     * Seeds Run and Floss; only the two instances on the opened day become cards, while the
     * earlier Run instance gets no card of its own.
     */
    @Before
    public void data() {
        runId = insertEvent("Run", "OCCURRENCE", null);
        flossId = insertEvent("Floss", "HABIT", null);
        insertInstance(runId, "2026-03-10", null, "Park loop");
        // Value 1 marks the habit as done, which is what gives the Floss card its current streak
        // of 1.
        insertInstance(flossId, "2026-03-10", 1, null);
        insertInstance(runId, "2026-03-08", null, null);
    }

    @Test
    public void opensTheDayWithItsCards() {
        DayDetailActivity activity = open(dayIntent());

        // The title is the day in the device's medium date format, so the expected string is built
        // the same way rather than written out.
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(day().getTime());
        assertEquals(date, activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Run", "Floss"), cardTitles(activity));
        View run = card(activity, "Run");
        assertEquals("Park loop", text(run, R.id.note));
        assertEquals("2", text(run, R.id.occurrence_stat1_value));
        // One done instance ending on the opened day gives a current streak of 1.
        assertEquals("1", text(card(activity, "Floss"), R.id.current_streak_value));
    }

    @Test
    public void upReturnsToTheCalendar() {
        // With a date extra, Up only finishes this activity.
        DayDetailActivity dated = open(dayIntent());
        navigationButton(dated).performClick();
        assertTrue(dated.isFinishing());

        // Opened without the date extra, Up starts CalendarActivity instead, which the test reads
        // from the application's next started activity.
        DayDetailActivity today = open(new android.content.Intent(activity(), DayDetailActivity.class));
        navigationButton(today).performClick();
        assertEquals(CalendarActivity.class.getName(), org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Takes the toolbar's first ImageButton child as the Up control and throws when there is none,
     * so a missing Up arrow fails the test.
     */
    private static View navigationButton(DayDetailActivity activity) {
        android.view.ViewGroup toolbar = (android.view.ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void logsAnInstanceFromTheFab() {
        DayDetailActivity activity = open(dayIntent());

        activity.findViewById(R.id.fab_btn).performClick();
        // Showing a DialogFragment commits a fragment transaction that only runs once the main
        // looper is idled, so the lookup below needs settle first.
        settle();
        DialogFragment chooser = dialog(activity, EventInstanceCreationDialogFragment.class);
        ListView events = (ListView) dialogView(chooser).findViewById(R.id.event_list);
        assertEquals(3, events.getAdapter().getCount());
        assertEquals(View.GONE, dialogView(chooser).findViewById(R.id.empty_event_list).getVisibility());
        // findText returns the TextView inside a row, so the walk climbs to the list's direct
        // child, which is the row view that getPositionForView and performItemClick expect.
        View floss = findText(events, "Floss");
        while (floss.getParent() != events) floss = (View) floss.getParent();
        int position = events.getPositionForView(floss);
        // Picking Floss, a HABIT event, leads to the habit edition dialog rather than the
        // occurrence one.
        events.performItemClick(floss, position, events.getAdapter().getItemId(position));
        settle();

        DialogFragment edition = dialog(activity, EventInstanceHabitTypeEditionDialog.class);
        View form = dialogView(edition);
        ((RadioButton) form.findViewById(R.id.habit_status_skipped)).setChecked(true);
        ((EditText) form.findViewById(R.id.event_instance_note)).setText("Forgot");
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Skipped is stored as value 0 together with the note, in a new row after the three seeds,
        // dated at midnight of the opened day.
        assertEquals(flossId + "|2026-03-10 00:00:00|0|Forgot", instanceRows().get(3));
        // The day now holds two Floss instances, and each gets its own card.
        assertEquals(Arrays.asList("Run", "Floss", "Floss"), cardTitles(activity));
    }

    @Test
    public void editsAnInstanceFromItsCard() {
        DayDetailActivity activity = open(dayIntent());

        card(activity, "Run").findViewById(R.id.edit).performClick();
        settle();
        DialogFragment edition = dialog(activity, EventInstanceOccurrenceTypeEditionDialog.class);
        EditText note = (EditText) dialogView(edition).findViewById(R.id.event_instance_note);
        // The dialog opens prefilled with the instance's current note.
        assertEquals("Park loop", note.getText().toString());
        note.setText("River loop");
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The edit updates seed row 0 in place and the count stays 3, so nothing is inserted; an
        // occurrence stores no value, hence null.
        assertEquals(runId + "|2026-03-10 00:00:00|null|River loop", instanceRows().get(0));
        assertEquals(3, instanceRows().size());
        assertEquals("River loop", text(card(activity, "Run"), R.id.note));
    }

    @Test
    public void deletesAnInstanceFromItsCard() {
        DayDetailActivity activity = open(dayIntent());

        card(activity, "Floss").findViewById(R.id.delete).performClick();
        settle();
        // Nothing is removed until the confirmation's positive button is pressed.
        DialogFragment confirm = dialog(activity, InstanceDeleteDialogFragment.class);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Only the Floss seed goes, which leaves the day's Run instance first and the earlier Run
        // instance second; the earlier one still has no card.
        assertEquals(2, instanceRows().size());
        assertTrue(instanceRows().get(0).startsWith(runId + "|"));
        assertEquals(Collections.singletonList("Run"), cardTitles(activity));
    }

    @Test
    public void reminderCardTapLogsAndSwipeSkips() {
        // Both events are due at 21:00 on the opened day, which puts reminder cards for them ahead
        // of the day's instance cards.
        int stretchId = insertEvent("Stretch", "OCCURRENCE", "2026-03-10T21:00:00.000");
        int waterId = insertEvent("Water", "OCCURRENCE", "2026-03-10T21:00:00.000");
        DayDetailActivity activity = open(dayIntent());
        assertEquals(Arrays.asList("Stretch", "Water", "Run", "Floss"), cardTitles(activity));

        // Tapping a reminder card opens the occurrence edition dialog for that event, and
        // confirming it unchanged logs an instance with no value and no note.
        card(activity, "Stretch").performClick();
        settle();
        DialogFragment edition = dialog(activity, EventInstanceOccurrenceTypeEditionDialog.class);
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(stretchId + "|2026-03-10 00:00:00|null|null", instanceRows().get(3));

        // Calls the swipe callback's onSwiped directly with the Water card's view holder instead
        // of dragging, with 0 as the direction.
        new ReminderSwipeCallback((DayDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.day_detail_fragment))
                .onSwiped(cards(activity).getChildViewHolder(card(activity, "Water")), 0);
        settle();
        // The swipe skips the reminder: the next occurrence moves one day on at the same time, and
        // no instance is written.
        assertEquals("2026-03-11T21:00:00.000", eventColumn(waterId, "recurrence_next_occurrence"));
        // Both reminder cards are gone; Stretch now shows only as its logged instance, after the
        // older instance cards.
        assertEquals(Arrays.asList("Run", "Floss", "Stretch"), cardTitles(activity));
    }

    @Test
    public void quickAddByIntentOpensTheEventsDialog() {
        // createEventIntent opens straight into the event's edition dialog and skips the chooser.
        DayDetailActivity activity = open(DayDetailActivity.createEventIntent(activity(), day(), flossId));

        DialogFragment edition = dialog(activity, EventInstanceHabitTypeEditionDialog.class);
        ((RadioButton) dialogView(edition).findViewById(R.id.habit_status_done)).setChecked(true);
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(flossId + "|2026-03-10 00:00:00|1|null", instanceRows().get(3));
        // Once the instance is saved the dialog fragment is removed, so the lookup returns null.
        assertNull(dialog(activity, EventInstanceHabitTypeEditionDialog.class));
    }

    @Test
    public void refusesAValueThatDoesNotParse() {
        int weightId = insertEvent("Weight", "VALUE", null);
        DayDetailActivity activity = open(DayDetailActivity.createEventIntent(activity(), day(), weightId));

        DialogFragment edition = dialog(activity, EventInstanceValueTypeEditionDialog.class);
        EditText value = (EditText) dialogView(edition).findViewById(R.id.event_instance_value);
        // A comma decimal followed by a unit does not parse, so the dialog stays open with an
        // error on the field, and the row count stays at the seeded 3.
        value.setText("72,5 kg");
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(activity.getString(R.string.value_instance_parse_error), value.getError().toString());
        assertTrue(edition.getDialog().isShowing());
        assertEquals(3, instanceRows().size());

        value.setText("72.5");
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The input 72.5 is stored as the integer 725, and the card shows it as 72.5 again.
        assertEquals(weightId + "|2026-03-10 00:00:00|725|null", instanceRows().get(3));
        assertEquals("72.5", text(card(activity, "Weight"), R.id.value));
    }

    /**
     * Returns the application context, not an activity; the intents in this class are built from
     * it.
     */
    private static android.content.Context activity() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
