/*
 * Drives the quick-add widget from start to finish: it saves one occurrence event through the
 * content provider, creates a widget, picks that event in the configuration activity, then taps
 * the widget and confirms the dialog that opens. The run ends by checking the database for exactly
 * one instance dated today. Loaders, saves and dialogs finish on other threads or later looper
 * turns, so each step waits with settleUntil before reading results. The static database helper is
 * opened only after the provider holds the event, is shared with count, and is closed at the end.
 */
package com.melritia.calendartracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melritia.calendartracker.data.TrackerDatabaseHelper;
import com.melritia.calendartracker.data.TrackerProvider;
import com.melritia.calendartracker.model.Event;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The quick-add widget: configured with an event, its tap logs that event today. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /** Lets the loaders and database tasks, which run on their own threads, work until done. */
    private static void settleUntil(BooleanSupplier done) {
        // Polls at most 200 times with a 25 ms sleep, about five seconds in all, and never fails
        // by itself; the assertion that follows the call is what reports a timeout. Each pass
        // idles the main looper so results posted back from background threads reach their
        // listeners.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(25);
        }
        // One last idle after the condition holds delivers callbacks queued during the final pass,
        // so the caller sees a settled main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts rows of a raw query against the test's helper; database must already be assigned or
     * this throws a NullPointerException.
     */
    private static int count(String sql, String... args) {
        try (Cursor c = database.getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    /**
     * Goes through the content resolver, so it only works once the provider is registered under
     * the same authority as this URI.
     */
    private static int eventCount() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.example.calendartracker/event"), null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Static so the static count helper can reach it; assigned mid-test and closed at the end.
     */
    private static TrackerDatabaseHelper database;

    @Test
    public void configuredWidgetLogsItsEventToday() {
        // The provider must be registered before the save and before eventCount, or the resolver
        // has nothing to answer the event URI.
        Robolectric.setupContentProvider(TrackerProvider.class, "com.example.calendartracker");
        Event event = Event.getTemplate();
        event.setName("Run");
        event.setType(Event.OCCURRENCE);
        event.setImageResourceName("ic_check_black_24dp");
        event.save();
        // The save completes off the calling thread, so the test waits until the resolver reports
        // exactly one event.
        settleUntil(() -> eventCount() == 1);
        database = new TrackerDatabaseHelper(RuntimeEnvironment.getApplication());

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager shadowWidgets = shadowOf(widgetManager);
        // The shadow creates a widget bound to this provider and layout and returns its id; the
        // configure intent carries that id.
        int widgetId = shadowWidgets.createWidget(WidgetQuickAddProvider.class, R.layout.widget_quick_add);

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<WidgetQuickAddConfigurationActivity> controller =
                Robolectric.buildActivity(WidgetQuickAddConfigurationActivity.class, configure).setup();
        WidgetQuickAddConfigurationActivity activity = controller.get();
        settleUntil(() -> activity.eventListAdapter.getCount() == 1);
        ListView list = (ListView) activity.findViewById(R.id.event_list);
        // A ListView creates no child rows until it is measured and laid out; without this
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Each row keeps an EventViewHolder as its tag, and its event is what the widget is
        // expected to store.
        EventViewHolder row = (EventViewHolder) list.getChildAt(0).getTag();
        assertEquals("Run", row.event.getName());
        // Clicking the first row is the user's choice; the assertions after it expect the activity
        // to finish with RESULT_OK, the widget to map to the event's id and the widget icon to
        // come from the event's image resource.
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(row.event.getId(), WidgetQuickAddProvider.getEventId(widgetId));
        View widget = shadowWidgets.getViewFor(widgetId);
        ImageView icon = (ImageView) widget.findViewById(R.id.icon);
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The configuration activity is torn down before the tap so only the day-detail activity
        // is left running.
        controller.pause().stop().destroy();

        // The click fires the widget's pending intent; Robolectric records the activity start
        // instead of launching it, so the test builds DayDetailActivity from that intent itself.
        widget.findViewById(R.id.widget_root).performClick();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DayDetailActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<DayDetailActivity> dayDetail = Robolectric.buildActivity(DayDetailActivity.class, tap).setup();
        // The instance dialog fragment is found by the class string of EventInstanceViewHandler,
        // the tag it is shown under.
        String tag = EventInstanceViewHandler.class.toString();
        settleUntil(() -> dayDetail.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment edition = (DialogFragment) dayDetail.get().getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) edition.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String eventId = Integer.toString(row.event.getId());
        // The date column is text whose first ten characters name the day, so those ten characters
        // of today's formatted date plus % give a LIKE pattern matching any time today.
        String today = CalendarUtils.formatDateTime(CalendarUtils.todayCalendar()).substring(0, 10) + "%";
        // The test first waits for any instance of the event, then checks that this one instance
        // falls on today.
        settleUntil(() -> count("SELECT _id FROM instances WHERE event_id = ?", eventId) == 1);
        assertEquals(1, count("SELECT _id FROM instances WHERE event_id = ? AND date LIKE ?", eventId, today));
        // Tearing down the activity and closing the helper keeps state from reaching other tests.
        dayDetail.pause().stop().destroy();
        database.close();
    }
}
