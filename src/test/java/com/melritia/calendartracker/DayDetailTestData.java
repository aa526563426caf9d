/*
 * Static helpers shared by the day detail and event edition tests. Events and instances go in
 * through the app's content resolver and URIs, so the provider's insert code runs; results are
 * read straight from SQLite through TrackerDatabaseHelper. The screen helpers open an activity
 * through TestIsolation.setup, drain pending work with settle, force the card list to lay out, and
 * find cards, dialogs and texts, so tests can check what is visible.
 */
package com.melritia.calendartracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritia.calendartracker.data.EventUris;
import com.melritia.calendartracker.data.InstanceUris;
import com.melritia.calendartracker.data.TrackerDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Data and screen helpers shared by the day detail tests: rows go in through the app's provider. */
class DayDetailTestData {
    /**
     * Creation and update stamp for every seeded instance; the local-time columns get the same
     * value with a T separator.
     */
    static final String NOW = "2026-03-10 08:00:00";

    /** The day the tests open: 10 March 2026, as the app keeps dates (UTC, local fields). */
    static Calendar day() {
        // clear zeroes the time fields so the calendar sits at midnight, matching the midnight
        // dates that insertInstance writes.
        Calendar c = CalendarUtils.newUtcCalendar();
        c.clear();
        c.set(2026, Calendar.MARCH, 10);
        return c;
    }

    /**
     * With a null next occurrence every recurrence field stays 0; otherwise the interval value and
     * type are both 1, and the base date is the first ten characters of the next occurrence, its
     * date part, followed by 00:00:00.
     */
    static int insertEvent(String name, String type, String nextOccurrence) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("type", type);
        v.put("icon_type", "BUILTIN");
        v.put("icon_color", "#607D8B");
        v.put("value_type_vis_1", 0);
        v.put("value_type_vis_2", 0);
        v.put("value_type_vis_3", 0);
        v.put("weekday_recurrence", 0);
        v.put("interval_recurrence_value", nextOccurrence == null ? 0 : 1);
        v.put("interval_recurrence_type", nextOccurrence == null ? 0 : 1);
        if (nextOccurrence != null) {
            v.put("recurrence_base_date", nextOccurrence.substring(0, 10) + " 00:00:00");
            v.put("recurrence_next_occurrence", nextOccurrence);
        }
        v.put("created_on", "2026-01-01 08:00:00");
        v.put("lastUpdate", "2026-01-01 08:00:00");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(EventUris.eventUri, v);
        // The id is the last path segment of the returned URI; a segment that is not a number
        // throws NumberFormatException.
        return Integer.parseInt(uri.getLastPathSegment());
    }

    /**
     * Dates always get a midnight time; a null value leaves the column unset, while a null note is
     * put explicitly.
     */
    static int insertInstance(int eventId, String date, Integer value, String note) {
        ContentValues v = new ContentValues();
        v.put("event_id", eventId);
        v.put("date", date + " 00:00:00");
        if (value != null) v.put("value", value);
        v.put("note", note);
        v.put("created_on", NOW);
        v.put("lastUpdate", NOW);
        v.put("created_on_local", NOW.replace(' ', 'T'));
        v.put("last_update_local", NOW.replace(' ', 'T'));
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(InstanceUris.instanceUri, v);
        return Integer.parseInt(uri.getLastPathSegment());
    }

    /** Rows of the instances table as "event_id|date|value|note", by _id. */
    static List<String> instanceRows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = new TrackerDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT event_id, date, value, note FROM instances ORDER BY _id", null)) {
            while (c.moveToNext()) {
                // getString gives null for a null column, and concatenation prints it as "null",
                // which is why expected rows contain "|null|".
                rows.add(c.getInt(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
            }
        }
        return rows;
    }

    /**
     * The column name is concatenated into the SQL, so it has to name an existing events column;
     * returns null when no event has that id.
     */
    static String eventColumn(int eventId, String column) {
        try (Cursor c = new TrackerDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM events WHERE _id = ?", new String[]{String.valueOf(eventId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static DayDetailActivity open(Intent intent) {
        // Settling after creation lets the first load of cards, and any dialog the intent asks
        // for, appear before the test reads the screen.
        DayDetailActivity activity = TestIsolation.setup(Robolectric.buildActivity(DayDetailActivity.class, intent)).get();
        settle();
        return activity;
    }

    static Intent dayIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DayDetailActivity.class).putExtra("dateParameter", day());
    }

    /** Lets loaders, tasks and the main looper run until nothing is left. */
    static void settle() {
        // Forty rounds of idling the main looper and sleeping 15 ms give background work about 600
        // ms to post its results; the last idle runs whatever arrived during the final sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView cards(DayDetailActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the RecyclerView attach its
        // card views so getChildCount sees them; only cards that fit in that height are seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The titles of the cards on screen, in order. */
    static List<String> cardTitles(DayDetailActivity activity) {
        RecyclerView list = cards(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A card whose title is hidden adds null here.
            titles.add(text(list.getChildAt(i), R.id.title));
        }
        return titles;
    }

    static View card(DayDetailActivity activity, String title) {
        RecyclerView list = cards(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.title))) return list.getChildAt(i);
        }
        // A missing card fails the test, with its title in the message.
        throw new AssertionError("no card " + title);
    }

    static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        // Gives null rather than the text for a view that is GONE or INVISIBLE, so hidden fields
        // can be checked as null; the id has to belong to a TextView or the cast fails.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    static DialogFragment dialog(DayDetailActivity activity, Class<?> type) {
        // Searches only the activity's own fragment manager and not child managers; the first
        // fragment of the type wins, and null means none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    static View dialogView(DialogFragment dialog) {
        // The dialog has to be created already, or getDialog returns null.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Searches depth-first in child order for the first TextView whose text equals the string
     * exactly, and returns null when none does.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
