/*
 * Drives the missed reminders list from start to finish. A daily event three days overdue and a
 * fired alarm create the pending entries, and their trigger times are formatted as the dates the
 * list should show. The activity starts from the same intent the posted notification would launch.
 * The test then waits for the adapter, taps, swipes and goes up, checking the list, and after the
 * tap the stored instance. ReminderTestData and ReminderNotificationTest supply the data, the
 * alarm and the notification.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.ReminderTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.melritia.calendartracker.data.InstanceUris;
import com.melritia.calendartracker.model.AppStatusStore;
import com.melritia.calendartracker.model.Event;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The missed reminders list, opened from the notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {
    @Rule
    public final TestIsolation isolation = new TestIsolation();

    @Before
    public void setUp() {
        runTasksInline();
    }

    /**
     * Lays the list out at an exact 480 by 1600 pixels so view holders exist, then reads each
     * position's date text. An item outside that height has no holder, and reading it would throw.
     */
    private static List<String> shownDates(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            dates.add(((TextView) card.findViewById(R.id.date)).getText().toString());
        }
        return dates;
    }

    @Test
    public void listsTheMissedRemindersNewestFirstTapLogsOneAndSwipeDismissesOne() throws Exception {
        Event daily = dailyDueThreeDaysAgo("Water the plants");
        fireAlarm();
        List<String> missedDays = new ArrayList<>();
        // The pending times are formatted in Joda's long date style, the same form the cards
        // display.
        for (LocalDateTime time : ReminderNotificationTest.pendingTimes()) {
            missedDays.add(time.toString(DateTimeFormat.longDate()));
        }
        // Taken before the activity opens, so a last access stamped on opening cannot be earlier
        // than it.
        LocalDateTime openedAt = LocalDateTime.now();

        PendingEventListActivity activity = TestIsolation.setup(Robolectric.buildActivity(PendingEventListActivity.class,
                ReminderNotificationTest.tapIntent(ReminderNotificationTest.posted()))).get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // waitFor polls until the adapter holds one card per missed day.
        waitFor(() -> list.getAdapter().getItemCount() == missedDays.size());

        assertEquals(missedDays, shownDates(list));
        assertEquals("Water the plants", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertFalse(AppStatusStore.load().getLastAccess().isBefore(openedAt));

        // Tapping the newest card opens the edition dialog for an instance on its day; Done logs it.
        list.getChildAt(0).performClick();
        idle();
        // The edition dialog is found as a CancelableDialogFragment and confirmed through its
        // positive button. Every such fragment present gets confirmed.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CancelableDialogFragment) {
                ((AlertDialog) ((CancelableDialogFragment) fragment).getDialog())
                        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
        // Logging the newest day removes its card, and the older days stay in order.
        assertEquals(missedDays.subList(1, missedDays.size()), shownDates(list));
        // The event's last instances are queried. Exactly one must exist, on the newest missed
        // day, compared by the first 10 characters of its date, the yyyy-MM-dd part.
        Cursor instances = activity.getContentResolver().query(InstanceUris.buildLastInstancesUri(daily.getId()),
                new String[]{"instances.date"}, null, null, null);
        instances.moveToFirst();
        assertEquals(1, instances.getCount());
        assertEquals(ReminderNotificationTest.pendingTimes().get(0).toLocalDate().toString(),
                instances.getString(0).substring(0, 10));
        instances.close();

        // Swiping a card dismisses it from the list.
        new SwipeToDeleteCallback(activity, 0, ItemTouchHelper.LEFT)
                .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        idle();
        assertEquals(missedDays.subList(2, missedDays.size()), shownDates(list));

        // Up returns to the calendar.
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Up starts CalendarActivity, which Robolectric records as the next started activity.
        assertEquals(CalendarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
