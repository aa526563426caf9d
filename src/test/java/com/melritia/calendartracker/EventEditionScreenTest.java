/*
 * Drives EventEditionActivity and the category, type conversion, recurrence and older creation
 * dialogs under Robolectric. Each test opens a screen through openScreen or
 * DayDetailTestData.open, clicks views as a user would, and calls settle so saves and reloads
 * finish. It then checks the database through EventEditionTest's row, count and exec helpers and
 * through the Event and Category model classes. The local dialog lookup accepts any
 * FragmentActivity, and OlderDialogsParent is the fragment the older dialogs report their results
 * to.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.DayDetailTestData.*;
import static com.melritia.calendartracker.EventEditionTest.count;
import static com.melritia.calendartracker.EventEditionTest.exec;
import static com.melritia.calendartracker.EventEditionTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melritia.calendartracker.model.Category;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.Recurrence;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The event edition screen, categories, type conversion and the older creation dialogs. */
@RunWith(RobolectricTestRunner.class)
public class EventEditionScreenTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    @Test
    public void editionScreenSavesArchivingReminderAndCategoriesAndCancelKeepsTheEvent() {
        int flossId = insertEvent("Floss", "HABIT", null);
        // Inserts two categories straight into SQL so the chip cloud has names to pick from.
        exec("INSERT INTO categories (name) VALUES ('Health'), ('Morning')");
        Event floss = Event.getSingleSync(RuntimeEnvironment.getApplication(), flossId);

        // Toggling archive and then cancelling finishes without saving: the archived value of 1
        // checked below proves it, because a saved first toggle would have been flipped back by
        // the second.
        EventEditionActivity cancelled = openScreen(floss);
        cancelled.findViewById(R.id.archive).performClick();
        cancelled.findViewById(R.id.cancel_button).performClick();
        assertTrue(cancelled.isFinishing());

        EventEditionActivity screen = openScreen(floss);
        // The recurrence action container starts hidden on this screen.
        assertEquals(View.GONE, screen.findViewById(R.id.recurrence_action_fragment_container).getVisibility());
        View chips = screen.findViewById(R.id.chip_cloud);
        assertNotNull(findText(chips, "Add new"));
        screen.findViewById(R.id.archive).performClick();
        screen.findViewById(R.id.event_recurrence_action_reminder).performClick();
        findText(chips, "Morning").performClick();
        screen.findViewById(R.id.save_button).performClick();
        settle();

        assertEquals(1000, shadowOf(screen).getResultCode());
        assertEquals("Floss|1|0", row("SELECT name, archived, recurrence_show_reminder FROM events"));
        // Clicking the Morning chip links only Morning to the event, joined through
        // event_category's cat_id.
        assertEquals(flossId + "|Morning", row("SELECT event_id, name FROM event_category INNER JOIN categories ON cat_id = categories._id"));
        // Reloading through the model checks that the saved flags and categories read back as well
        // as being stored.
        Event saved = Event.getSingleSync(RuntimeEnvironment.getApplication(), flossId);
        assertTrue(saved.isArchived());
        assertEquals("Morning", saved.getCategories().get(0).getName());
    }

    @Test
    public void categoriesAreCreatedRenamedAndDeleted() {
        EventEditionActivity screen = openScreen(Event.getTemplate());
        View chips = screen.findViewById(R.id.chip_cloud);
        // The "Add new" chip opens the category edition dialog.
        findText(chips, "Add new").performClick();
        settle();
        DialogFragment creation = dialog(screen, CategoryEditionDialogFragment.class);
        View form = dialogView(creation);
        // Pressing done with an empty name keeps the dialog open and sets an error on the field
        // instead of saving.
        form.findViewById(R.id.done_button).performClick();
        assertEquals("The category needs a name", ((EditText) form.findViewById(R.id.cat_name)).getError().toString());
        ((EditText) form.findViewById(R.id.cat_name)).setText("Health");
        form.findViewById(R.id.done_button).performClick();
        settle();
        // The table already holds a row at id 1, which the last check shows as All, so the new
        // category is the only row above it.
        assertEquals("Health", row("SELECT name FROM categories WHERE _id > 1"));
        assertNotNull(findText(chips, "Health"));

        int healthId = count("SELECT _id FROM categories WHERE name = 'Health'");
        // With an existing id the dialog renames that category and opens prefilled with its
        // current name.
        CategoryEditionDialogFragment.newInstance(healthId).show(screen.getSupportFragmentManager(), "rename");
        settle();
        EditText name = (EditText) dialogView(dialog(screen, CategoryEditionDialogFragment.class)).findViewById(R.id.cat_name);
        assertEquals("Health", name.getText().toString());
        name.setText("Fitness");
        dialogView(dialog(screen, CategoryEditionDialogFragment.class)).findViewById(R.id.done_button).performClick();
        settle();
        assertEquals("Fitness", row("SELECT name FROM categories WHERE _id = " + healthId));
        assertNotNull(findText(chips, "Fitness"));

        // Given -1, the older creation dialog inserts a new category, and its chip shows on the
        // open screen.
        CategoryCreationDialogFragment older = CategoryCreationDialogFragment.newInstance(-1);
        older.show(screen.getSupportFragmentManager(), "older");
        settle();
        ((EditText) older.getDialog().findViewById(R.id.cat_name)).setText("Sleep");
        ((AlertDialog) older.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNotNull(findText(chips, "Sleep"));

        List<Category> categories = Category.listFromCursor(RuntimeEnvironment.getApplication().getContentResolver()
                .query(com.melritia.calendartracker.data.CategoryUris.categoryUri, new String[]{"_id", "name"}, null, null, null));
        // Saving it again keeps its id; the update's row count is no id.
        categories.get(0).save();
        settle();
        assertEquals(healthId, categories.get(0).getId());
        // Deleting removes the row and, after settle, its chip; only the All row and Sleep remain.
        categories.get(0).delete();
        settle();
        assertEquals("All,Sleep", row("SELECT group_concat(name) FROM categories"));
        assertNull(findText(chips, "Fitness"));
    }

    @Test
    public void convertsAHabitToAValueEvent() {
        int flossId = insertEvent("Floss", "HABIT", null);
        insertInstance(flossId, "2026-03-09", 1, null);
        insertInstance(flossId, "2026-03-10", 0, null);
        DayDetailActivity activity = open(dayIntent());
        EventTypeConversionDialogFragment.newInstance(Event.getSingleSync(activity, flossId))
                .show(activity.getSupportFragmentManager(), "convert");
        settle();
        View form = dialogView(dialog(activity, EventTypeConversionDialogFragment.class));
        // For a habit event the habit target is hidden and only the from-habit explanation is
        // shown.
        assertEquals(View.GONE, form.findViewById(R.id.habit_type).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.from_habit2).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.from_occurrence2).getVisibility());

        // Clicking the value target converts the event at once, with no further confirmation.
        form.findViewById(R.id.value_type).performClick();
        settle();

        assertEquals("VALUE", row("SELECT type FROM events"));
        // Each instance keeps its habit value, 1 for done and 0 for skipped, now with a
        // value_scale of 0; group_concat joins them as "1|0,0|0".
        assertEquals("1|0,0|0", row("SELECT group_concat(value || '|' || value_scale) FROM instances"));
    }

    @Test
    public void olderCreationDialogsHandTheirResultToTheirParent() {
        DayDetailActivity activity = open(dayIntent());
        OlderDialogsParent parent = new OlderDialogsParent();
        // commitNow attaches the parent at once, so its child fragment manager can take the
        // dialogs right away.
        activity.getSupportFragmentManager().beginTransaction().add(parent, "parent").commitNow();

        EventCreationRecurrenceDialogFragment recurrenceDialog = new EventCreationRecurrenceDialogFragment();
        Bundle recurrenceArgs = new Bundle();
        recurrenceArgs.putInt("weeklyRecurrence", Recurrence.MONDAY);
        recurrenceDialog.setArguments(recurrenceArgs);
        // Shown on the parent's child fragment manager, the dialog hands its result to
        // OlderDialogsParent.onRecurrenceSelected.
        recurrenceDialog.show(parent.getChildFragmentManager(), "recurrence");
        settle();
        // The preset Monday stays set and weekday_btn6 adds Friday, so the result is the two flags
        // ORed together.
        recurrenceDialog.getDialog().findViewById(R.id.weekday_btn6).performClick();
        ((AlertDialog) recurrenceDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Recurrence.MONDAY | Recurrence.FRIDAY, parent.recurrence.getWeekdayRecurrenceRepresentation());

        EventCreationValueSetupDialogFragment valueDialog = new EventCreationValueSetupDialogFragment();
        Bundle valueArgs = new Bundle();
        // onValueSetupDone hands back the three slots in this order.
        valueArgs.putIntArray("valueTypeVisualizationArray", new int[]{34, 0, 0});
        valueDialog.setArguments(valueArgs);
        valueDialog.show(parent.getChildFragmentManager(), "value");
        settle();
        // Slot one's preset 34 shows up as the label of the first metric button.
        assertEquals("Weekly sum", ((TextView) valueDialog.getDialog().findViewById(R.id.value_setup_metric_button_1)).getText().toString());
        // Opens a list dialog for slot three, and position 25 is picked on the latest dialog.
        valueDialog.getDialog().findViewById(R.id.value_setup_metric_button_3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 25, 25);
        ((AlertDialog) valueDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Slot one keeps 34, slot two stays 0 and slot three takes the value picked from the list.
        assertArrayEquals(new int[]{34, 0, 1040}, parent.stats);
    }

    @Test
    public void recurrencePageRefusesAnActiveRecurrenceWithoutDaysOrInterval() {
        EventEditionActivity screen = openScreen(Event.getTemplate());
        // The page is found by the tag it was added under, which is its class's toString.
        EventEditionRecurrenceDialogFragment page = (EventEditionRecurrenceDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(EventEditionRecurrenceDialogFragment.class.toString());
        View form = page.getView();
        Event event = Event.getTemplate();

        // accepts validates the page's inputs and writes them into the given event; an inactive
        // recurrence is accepted and leaves the base date unset.
        assertTrue(page.accepts(event));
        assertFalse(event.getRecurrence().isActive());
        assertNull(event.getRecurrence().getBaseDateInternal());

        // Active with no weekday chosen is refused, and the explanation text names what is
        // missing.
        form.findViewById(R.id.event_recurrence_active).performClick();
        assertFalse(page.accepts(event));
        assertEquals("Choose at least one weekday", ((TextView) form.findViewById(R.id.event_recurrence_explanation_text)).getText().toString());

        // Interval mode with a value of 0 is still refused, now with the interval message.
        form.findViewById(R.id.event_recurrence_interval_radio).performClick();
        ((EditText) form.findViewById(R.id.event_recurrence_interval_every_value)).setText("0");
        assertFalse(page.accepts(event));
        assertEquals("Enter how often the event repeats", ((TextView) form.findViewById(R.id.event_recurrence_explanation_text)).getText().toString());

        ((EditText) form.findViewById(R.id.event_recurrence_interval_every_value)).setText("3");
        // A positive monthly interval is accepted; the values are copied into the event, and a
        // base date is set now that the recurrence is active.
        form.findViewById(R.id.event_recurrence_interval_months).performClick();
        form.findViewById(R.id.event_recurrence_custom_start_time_checkbox).performClick();
        assertTrue(page.accepts(event));
        assertEquals(3, event.getRecurrence().getIntervalRecurrence().getValue());
        assertEquals(Recurrence.MONTHLY, event.getRecurrence().getIntervalRecurrence().getType());
        assertTrue(event.getRecurrence().usesCommonTime());
        assertNotNull(event.getRecurrence().getBaseDateInternal());
    }

    /**
     * Opens the screen through the activity's own intent factory and the shared isolation setup,
     * then settles so its pages and chips load.
     */
    static EventEditionActivity openScreen(Event event) {
        EventEditionActivity screen = TestIsolation.setup(Robolectric.buildActivity(EventEditionActivity.class,
                EventEditionActivity.newIntent(RuntimeEnvironment.getApplication(), event))).get();
        settle();
        return screen;
    }

    /**
     * Takes any FragmentActivity, so it also serves EventEditionActivity; inside this class it
     * shadows the statically imported DayDetailTestData.dialog.
     */
    static DialogFragment dialog(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    /** A parent fragment of the older dialogs, keeping what they hand back. */
    public static class OlderDialogsParent extends Fragment implements RecurrenceCallback, ValueSetupListener {
        /**
         * Both fields stay null until the matching callback runs, so a dialog that never reports
         * leaves null behind.
         */
        Recurrence recurrence;
        int[] stats;

        @Override
        public void onRecurrenceSelected(Recurrence recurrence) {
            this.recurrence = recurrence;
        }

        @Override
        public void onValueSetupDone(int first, int second, int third) {
            stats = new int[]{first, second, third};
        }
    }
}
