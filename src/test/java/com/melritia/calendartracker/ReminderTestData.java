/*
 * Builds the reminder scenarios the Reminder tests share and stands in for the system parts they
 * need, using Robolectric's main looper, alarm manager and started services. Events are saved
 * through the model. setDue then rewrites their stored next occurrence and base date through the
 * content resolver, so the events look as if they were saved days ago. fireAlarm sends the next
 * scheduled alarm's PendingIntent and runs the IntentService it starts, so a test sees the app's
 * own reaction. Posted work only completes when the looper idles, so each step idles after acting.
 */
package com.melritia.calendartracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melritia.calendartracker.data.EventUris;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.Recurrence;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Data and system steps shared by the Reminder*Test classes (reminders at the common time, 21:00). */
final class ReminderTestData {
    static final LocalTime REMINDER_TIME = new LocalTime(21, 0);

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** AsyncTasks run at once; callbacks run when the main looper idles. */
    static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** For loaders, whose tasks run on their own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with a 10 ms sleep, about three seconds in all, and idles the main
        // looper each round so loader results get delivered. It returns without failing when the
        // condition never holds, so the caller asserts afterwards.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // A last idle delivers callbacks posted after the condition became true.
        idle();
    }

    static LocalDateTime reminderOn(LocalDate day) {
        return day.toLocalDateTime(REMINDER_TIME);
    }

    /** A daily event saved as the user would, then set back as if it had been due three days ago with no alarm since. */
    static Event dailyDueThreeDaysAgo(String name) {
        Event event = Event.getTemplate();
        event.setName(name);
        event.getRecurrence().setIntervalRecurrence(1, Recurrence.DAILY);
        event.save();
        // Lets the work that save posted finish before setDue rewrites the same row.
        idle();
        setDue(event, reminderOn(LocalDate.now().minusDays(3)));
        return event;
    }

    /** A weekly event on tomorrow's weekday, saved as the user would: due tomorrow. */
    static Event weeklyDueTomorrow(String name) {
        Event event = Event.getTemplate();
        event.setName(name);
        Boolean[] days = {false, false, false, false, false, false, false};
        // Joda numbers days from 1 (Monday) to 7 (Sunday), so modulo 7 turns Sunday into 0 and
        // leaves Monday to Saturday at 1 to 6; a Sunday tomorrow sets days[0].
        days[LocalDate.now().plusDays(1).getDayOfWeek() % 7] = true; // index 0 is Sunday
        event.getRecurrence().setWeekdayRecurrence(days);
        event.save();
        idle();
        return event;
    }

    /** Moves the stored next occurrence and base date, as an event saved days ago would have them. */
    static void setDue(Event event, LocalDateTime due) {
        ContentValues values = new ContentValues();
        values.put("recurrence_next_occurrence", due.toString());
        Calendar baseDate = due.toDateTime().toCalendar(Locale.getDefault());
        // The base date keeps only the day of the due time: 21:00 three days ago becomes that day
        // at midnight.
        CalendarUtils.clearTime(baseDate);
        values.put("recurrence_base_date", CalendarUtils.formatDateTime(baseDate));
        app().getContentResolver().update(EventUris.buildEventUri(event.getId()), values, null, null);
    }

    static LocalDateTime storedNext(Event event) {
        return Event.getSingleSync(app(), event.getId()).getNextRecurrence();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Runs the service that a receiver started, as the system would. */
    static void runStartedService() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Builds the service from the class named in the intent's component, so whichever
        // IntentService the receiver chose runs; handleIntent does its work on this thread.
        Robolectric.buildIntentService(
                Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class), started)
                .create().handleIntent();
    }

    /** The alarm goes off: its PendingIntent is sent and the service it starts runs. */
    static void fireAlarm() throws Exception {
        // Needs an alarm to be scheduled; with none, this is null and the next line throws.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        alarm.operation.send();
        // Delivers the broadcast to its receiver, which starts the service that runStartedService
        // then picks up.
        idle();
        runStartedService();
        idle();
    }
}
