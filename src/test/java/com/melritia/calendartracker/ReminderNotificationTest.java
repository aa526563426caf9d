/*
 * Tests the alarm path from firing to notification. ReminderTestData creates the events and fires
 * the alarm. The tests then read the stored pending events, each event's stored next occurrence,
 * the next scheduled alarm, the status store and the posted notification. The expected missed
 * times are rebuilt independently from the daily reminder time and compared with what the firing
 * recorded. posted, tapIntent and pendingTimes are also used by ReminderListTest.
 */
package com.melritia.calendartracker;

import static com.melritia.calendartracker.ReminderTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melritia.calendartracker.model.AppStatusStore;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.PendingEvent;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The alarm firing (NotificationService), the notification it posts, and its dismissal. */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {
    @Before
    public void setUp() {
        runTasksInline();
    }

    static Notification posted() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up under the tag ALARM_NOTIFICATION with id 0. Robolectric returns null if
        // nothing was posted there.
        return shadowOf(manager).getNotification("ALARM_NOTIFICATION", 0);
    }

    /** The activity intent a tap on the notification starts (the last of its stack). */
    static Intent tapIntent(Notification notification) {
        // A content intent built from an activity stack saves all of its intents. The last one is
        // the activity the tap brings to the front.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    static List<LocalDateTime> pendingTimes() {
        List<LocalDateTime> times = new ArrayList<>();
        for (PendingEvent pendingEvent : PendingEvent.getPendingEventsBetweenDatesSync(null, null)) {
            // Times are kept in the order the query returns them. The tests compare them with
            // newest-first lists.
            times.add(pendingEvent.getTriggeredOn());
        }
        return times;
    }

    /** The daily reminders from `from` on that are already past, newest first. */
    static List<LocalDateTime> dailyRemindersSince(LocalDate from, LocalDateTime now) {
        List<LocalDateTime> times = new ArrayList<>();
        // Steps forward a day at a time while that day's reminder is before now, and inserts each
        // one at the front, so the list ends newest first. Starting three days back, this gives
        // four entries, today first, if today's reminder time has passed, and three if it has not.
        for (LocalDate day = from; reminderOn(day).isBefore(now); day = day.plusDays(1)) {
            times.add(0, reminderOn(day));
        }
        return times;
    }

    @Test
    public void firingTheAlarmRecordsMissedOccurrencesAdvancesEventsRearmsAndNotifies() throws Exception {
        Event daily = dailyDueThreeDaysAgo("Water the plants");
        Event weekly = weeklyDueTomorrow("Call home");
        LocalDateTime firedAt = LocalDateTime.now();

        fireAlarm();

        List<LocalDateTime> missed = dailyRemindersSince(LocalDate.now().minusDays(3), firedAt);
        // Every daily reminder from its due day up to the firing is recorded as missed.
        assertEquals(missed, pendingTimes());
        LocalDateTime dailyNext = storedNext(daily);
        // The daily event moves past the firing time, and the weekly one keeps tomorrow. The alarm
        // is armed for the daily event's new next time.
        assertTrue(dailyNext.isAfter(firedAt));
        assertEquals(reminderOn(LocalDate.now().plusDays(1)), storedNext(weekly));
        assertEquals(dailyNext.toDateTime().getMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
        assertFalse(AppStatusStore.load().getLastAlarm().isBefore(firedAt));

        Notification notification = posted();
        // With several missed reminders, the text is the multiple-content string followed by their
        // count.
        assertEquals(app().getString(R.string.notification_multiple_content_text) + missed.size(),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = tapIntent(notification);
        assertEquals(PendingEventListActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("fromNotification", false));
        // The latest wake lock is no longer held once the firing has been processed.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void dismissingTheNotificationSetsLastAccessAndTheNextAlarmDropsWhatWasSeen() throws Exception {
        dailyDueThreeDaysAgo("Water the plants");
        fireAlarm();
        assertFalse(pendingTimes().isEmpty());
        LocalDateTime dismissedAt = LocalDateTime.now();

        // Sending the delete intent acts as dismissing the notification. runStartedService then
        // runs the service it started.
        posted().deleteIntent.send();
        idle();
        runStartedService();

        assertFalse(AppStatusStore.load().getLastAccess().isBefore(dismissedAt));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        fireAlarm();
        // A second firing after the dismissal leaves no pending entries.
        assertTrue(pendingTimes().isEmpty());
    }

    @Test
    public void missedAreTheOccurrencesBeforeNowOfEventsDueSinceTheLastAlarm() throws Exception {
        dailyDueThreeDaysAgo("Water the plants");
        Event sinceLastAlarm = dailyDueThreeDaysAgo("Feed the cat");
        // This event is moved to be due yesterday, after the last alarm. The other daily event
        // stays three days back, before the last alarm.
        setDue(sinceLastAlarm, reminderOn(LocalDate.now().minusDays(1)));
        weeklyDueTomorrow("Call home");
        AppStatusStore status = AppStatusStore.load();
        status.setLastAlarm(reminderOn(LocalDate.now().minusDays(2)));
        status.save();
        LocalDateTime firedAt = LocalDateTime.now();

        fireAlarm();

        // Only the event due since the last alarm contributes, from yesterday's reminder on. The
        // earlier daily event and the weekly one add nothing.
        assertEquals(dailyRemindersSince(LocalDate.now().minusDays(1), firedAt), pendingTimes());
        for (PendingEvent pendingEvent : PendingEvent.getPendingEventsBetweenDatesSync(null, null)) {
            assertEquals(sinceLastAlarm.getId(), pendingEvent.getEventId());
        }
    }

    @Test
    public void oneMissedReminderOpensItsDayInsteadOfTheList() throws Exception {
        Event weekly = weeklyDueTomorrow("Call home");
        LocalDate due = LocalDate.now().minusDays(6); // tomorrow's weekday, a week ago
        setDue(weekly, reminderOn(due));

        fireAlarm();

        Notification notification = posted();
        // A single missed reminder puts the event's name in the text instead of a count.
        assertEquals("Call home", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = tapIntent(notification);
        assertEquals(DayDetailActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens DayDetailActivity for that event. Its Calendar extra is the due day at
        // hour 0.
        assertEquals(weekly.getId(), tap.getIntExtra("eventId", -1));
        Calendar day = (Calendar) tap.getSerializableExtra("dateParameter");
        assertEquals(due, LocalDate.fromCalendarFields(day));
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
    }
}
