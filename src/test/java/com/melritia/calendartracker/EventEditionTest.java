/*
 * Drives the day screen's event chooser through Robolectric to create, edit and delete event
 * definitions, then checks each result by querying the app's SQLite database directly. Each test
 * opens the day activity and presses the floating button to reach the chooser list. From there it
 * either clicks the list's first row to start creation, or calls the chooser's menu handler with a
 * built context-menu item. settle() is called after every click and before the next dialog or view
 * lookup. The static helpers find child pages, walk view trees and read query results as
 * pipe-joined strings.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.DayDetailTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melritia.calendartracker.model.Event;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Creating, editing and deleting events from the day's instance chooser, checked in the database. */
@RunWith(RobolectricTestRunner.class)
public class EventEditionTest {
    /**
     * The tests count and read whole tables, so each one depends on starting with only the rows it
     * inserts itself.
     */
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    /**
     * Position 0 of the chooser opens the creation dialog, and the value toggle leads to a
     * three-page edition dialog. Pressing done with a blank name must jump back to page 0, set an
     * error on the name field and insert nothing. The name "  Weight " is then stored trimmed as
     * "Weight", with both recurrence columns 0 since no recurrence was set.
     */
    @Test
    public void createsAValueEventWithStatisticsAfterRefusingAnEmptyName() {
        DayDetailActivity activity = open(dayIntent());
        ListView chooserList = openChooser(activity);
        chooserList.performItemClick(chooserList.getChildAt(0), 0, chooserList.getAdapter().getItemId(0));
        settle();
        DialogFragment creation = dialog(activity, EventCreationDialogFragment.class);
        ((ToggleButton) dialogView(creation).findViewById(R.id.value_type)).setChecked(true);
        dialogView(creation).findViewById(R.id.done_button).performClick();
        settle();
        assertNull(dialog(activity, EventCreationDialogFragment.class));
        EventEditionDialogFragment edition = (EventEditionDialogFragment) dialog(activity, EventEditionDialogFragment.class);
        ViewPager pager = (ViewPager) dialogView(edition).findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        View stats = page(edition, EventEditionValueSetupDialogFragment.class).getView();
        stats.findViewById(R.id.value_setup_metric_button_1).performClick();
        // The metric button opens a plain list dialog; ShadowDialog returns the most recent one,
        // and its item at position 6 is the one labelled "Daily average", as the next assertion
        // checks.
        AlertDialog statList = (AlertDialog) ShadowDialog.getLatestDialog();
        statList.getListView().performItemClick(null, 6, 6);
        settle();
        assertEquals("Daily average", ((TextView) stats.findViewById(R.id.value_setup_metric_button_1)).getText().toString());

        dialogView(edition).findViewById(R.id.done_button).performClick();
        settle();
        // Saving with an empty name returns the pager to the identity page, where the name error
        // is shown.
        assertEquals(0, pager.getCurrentItem());
        EditText name = (EditText) page(edition, EventEditionIdentityDialogFragment.class).getView().findViewById(R.id.event_name);
        assertEquals("The event needs a name", name.getError().toString());
        // Nothing is written while the name is invalid.
        assertEquals(0, count("SELECT COUNT(*) FROM events"));

        name.setText("  Weight ");
        dialogView(edition).findViewById(R.id.done_button).performClick();
        settle();
        // The stored name has lost its surrounding spaces, and the recurrence columns stay 0.
        assertEquals("Weight|VALUE|65|0|0|0|0", row("SELECT name, type, value_type_vis_1, value_type_vis_2, value_type_vis_3, weekday_recurrence, interval_recurrence_value FROM events"));
        assertNull(dialog(activity, EventEditionDialogFragment.class));
        // Once the edition dialog closes, the chooser lists the new event.
        assertNotNull(findText(chooserList, "Weight"));
    }

    /**
     * Creates a habit named Floss with image cell 1 and color button 5, and turns on weekday
     * recurrence with one weekday button. The stored weekday value must be 2 and the computed next
     * occurrence must fall on a Monday. The screen must show a "Next reminder at " text, and the
     * AlarmManager's next alarm must fire at that occurrence.
     */
    @Test
    public void createsARecurringHabitAndSchedulesItsReminder() {
        DayDetailActivity activity = open(dayIntent());
        ListView chooserList = openChooser(activity);
        chooserList.performItemClick(chooserList.getChildAt(0), 0, chooserList.getAdapter().getItemId(0));
        settle();
        DialogFragment creation = dialog(activity, EventCreationDialogFragment.class);
        ((ToggleButton) dialogView(creation).findViewById(R.id.habit_type)).setChecked(true);
        dialogView(creation).findViewById(R.id.done_button).performClick();
        settle();
        EventEditionDialogFragment edition = (EventEditionDialogFragment) dialog(activity, EventEditionDialogFragment.class);
        View identity = page(edition, EventEditionIdentityDialogFragment.class).getView();
        ((EditText) identity.findViewById(R.id.event_name)).setText("Floss");
        identity.findViewById(R.id.pick_image_button).performClick();
        settle();
        // The image chooser is a child of the identity page rather than of the edition dialog, so
        // page is applied twice to reach it.
        DialogFragment images = (DialogFragment) page(page(edition, EventEditionIdentityDialogFragment.class), EventImageChooserDialogFragment.class);
        GridView grid = (GridView) images.getDialog().findViewById(R.id.grid_view);
        // Asks the adapter for cell 1 directly instead of using a laid-out child, so the click
        // only takes effect if the adapter sets the listener on the returned view.
        grid.getAdapter().getView(1, null, grid).performClick();
        images.getDialog().findViewById(R.id.color_chooser_5).performClick();
        ((AlertDialog) images.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        View recurrence = page(edition, EventEditionRecurrenceDialogFragment.class).getView();
        recurrence.findViewById(R.id.event_recurrence_active).performClick();
        recurrence.findViewById(R.id.weekday_btn2).performClick();

        dialogView(edition).findViewById(R.id.done_button).performClick();
        settle();

        assertEquals("Floss|HABIT|2|com.melritia.calendartracker:drawable/ic_event_water|#3F51B5", row("SELECT name, type, weekday_recurrence, icon_id, icon_color FROM events"));
        String next = row("SELECT recurrence_next_occurrence FROM events");
        // recurrence_next_occurrence is stored as an ISO local date-time, so it parses back with
        // LocalDateTime.
        assertEquals(org.joda.time.DateTimeConstants.MONDAY, org.joda.time.LocalDateTime.parse(next).getDayOfWeek());
        assertNotNull(findTextStarting(activity.getWindow().getDecorView(), "Next reminder at "));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // toDateTime() applies the default time zone, turning the stored local time into the epoch
        // millis the alarm is compared against.
        assertEquals(org.joda.time.LocalDateTime.parse(next).toDateTime().getMillis(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    /**
     * Opens an existing event through the chooser's edit menu item, renames it and switches it to
     * every-2-weeks recurrence. The row keeps its _id, so the save updates rather than inserts.
     * weekday_recurrence stays 0 because the interval option was chosen, and a next occurrence is
     * still computed.
     */
    @Test
    public void editsAnEventFromTheChooserMenu() {
        int runId = insertEvent("Run", "OCCURRENCE", null);
        DayDetailActivity activity = open(dayIntent());
        ListView chooserList = openChooser(activity);
        chooseMenuItem(activity, chooserList, "Run", R.id.edit);
        EventEditionDialogFragment edition = (EventEditionDialogFragment) dialog(activity, EventEditionDialogFragment.class);
        EditText name = (EditText) page(edition, EventEditionIdentityDialogFragment.class).getView().findViewById(R.id.event_name);
        assertEquals("Run", name.getText().toString());
        name.setText("Long run");
        View recurrence = page(edition, EventEditionRecurrenceDialogFragment.class).getView();
        recurrence.findViewById(R.id.event_recurrence_active).performClick();
        recurrence.findViewById(R.id.event_recurrence_interval_radio).performClick();
        ((EditText) recurrence.findViewById(R.id.event_recurrence_interval_every_value)).setText("2");
        recurrence.findViewById(R.id.event_recurrence_interval_weeks).performClick();

        dialogView(edition).findViewById(R.id.done_button).performClick();
        settle();

        // The interval value 2 comes from the text field; the type 2 is what the app stores once
        // the weeks button is chosen.
        assertEquals(runId + "|Long run|0|2|2", row("SELECT _id, name, weekday_recurrence, interval_recurrence_value, interval_recurrence_type FROM events"));
        assertNotNull(row("SELECT recurrence_next_occurrence FROM events"));
    }

    /**
     * Run gets an instance, a pending reminder and a category link, while Swim gets nothing and
     * must survive. The delete menu item only opens a confirmation. Its positive button removes
     * Run along with all three kinds of dependent row.
     */
    @Test
    public void deletesAnEventWithItsInstancesRemindersAndCategoriesAfterAsking() {
        int runId = insertEvent("Run", "OCCURRENCE", "2026-03-11T21:00:00.000");
        insertEvent("Swim", "OCCURRENCE", null);
        insertInstance(runId, "2026-03-10", null, null);
        // pending_event points at the event by id, like the instance and the category link
        // inserted around it.
        exec("INSERT INTO pending_event (event_id, triggered_on) VALUES (" + runId + ", '2026-03-09T21:00:00.000')");
        exec("INSERT INTO categories (name) VALUES ('Sport')");
        // The link names category id 2 directly, so it relies on the id the Sport row receives.
        exec("INSERT INTO event_category (event_id, cat_id) VALUES (" + runId + ", 2)");
        DayDetailActivity activity = open(dayIntent());
        ListView chooserList = openChooser(activity);

        chooseMenuItem(activity, chooserList, "Run", R.id.delete);
        DialogFragment ask = dialog(activity, DeleteEventDialogFragment.class);
        ((AlertDialog) ask.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // group_concat over all names yields just "Swim" once Run is gone and Swim stays.
        assertEquals("Swim", row("SELECT group_concat(name) FROM events"));
        // Adding the three counts checks in one assertion that every dependent table was emptied.
        assertEquals(0, count("SELECT COUNT(*) FROM instances") + count("SELECT COUNT(*) FROM pending_event") + count("SELECT COUNT(*) FROM event_category"));
        assertNull(findText(chooserList, "Run"));
    }

    /**
     * Pressing the floating button opens the instance chooser dialog. Its list is returned after
     * settling, so callers can click rows or find event names in it.
     */
    static ListView openChooser(DayDetailActivity activity) {
        activity.findViewById(R.id.fab_btn).performClick();
        settle();
        return (ListView) dialogView(dialog(activity, EventInstanceCreationDialogFragment.class)).findViewById(R.id.event_list);
    }

    /** Long-press menu of the chooser: the item's click runs with the row's menu info, as Android passes it. */
    static void chooseMenuItem(DayDetailActivity activity, ListView list, String eventName, int itemId) {
        // findText returns the view holding the name. Climbing to the list's direct child gives
        // the whole row, which is used as the target view of the menu info.
        View row = findText(list, eventName);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The position and adapter id are read from the list, so the menu info carries the same
        // row data a long press would.
        int position = list.getPositionForView(row);
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row, position, list.getAdapter().getItemId(position));
        // The anonymous subclass returns the built info from getMenuInfo, which is how the handler
        // learns which row was pressed.
        RoboMenuItem item = new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
        ((EventInstanceCreationDialogFragment) dialog(activity, EventInstanceCreationDialogFragment.class)).onMenuItemClick(item);
        settle();
    }

    /**
     * Searches the given fragment's child manager, not the activity's, so it finds pages of the
     * edition dialog and dialogs opened by a page. The first fragment of the type wins, and a
     * missing page fails the test with an AssertionError.
     */
    static Fragment page(Fragment edition, Class<?> type) {
        for (Fragment f : edition.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose text starts with the
     * prefix, or null when none does; buttons count too, since they are TextViews.
     */
    static View findTextStarting(View root, String start) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findTextStarting(((ViewGroup) root).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens a fresh helper on the application context on every call; each caller closes the
     * database through try-with-resources.
     */
    static android.database.sqlite.SQLiteDatabase db() {
        return new com.melritia.calendartracker.data.TrackerDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static void exec(String sql) {
        try (android.database.sqlite.SQLiteDatabase db = db()) {
            db.execSQL(sql);
        }
    }

    /** The first row of a query, its columns joined by "|". */
    static String row(String sql) {
        // Returns null when the query yields no row. A NULL column becomes the text "null",
        // because StringBuilder appends a null String that way, giving for example "a|null".
        try (android.database.sqlite.SQLiteDatabase db = db(); android.database.Cursor c = db.rawQuery(sql, null)) {
            if (!c.moveToFirst()) return null;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                b.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            return b.toString();
        }
    }

    /**
     * Reads the first column of the first row as an int, so it suits COUNT queries, which always
     * return exactly one row.
     */
    static int count(String sql) {
        return Integer.parseInt(row(sql));
    }
}
