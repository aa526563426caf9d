/*
 * Keeps a single wake-up alarm aimed at NotificationReceiver for the earliest upcoming event
 * occurrence. scheduleNextAlarm broadcasts to this receiver, and its onReceive runs
 * calculateAndScheduleNextAlarm. updateCalendarData first recomputes and stores each event's next
 * occurrence so the later query sees current values. The earliest time comes from a content query
 * on AlarmUris.alarmNextUri.
 */
package com.melritia.calendartracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.melritia.calendartracker.data.AlarmUris;
import com.melritia.calendartracker.model.Event;

import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * Sets the one alarm that reaches NotificationReceiver at the earliest next occurrence of all events
 */
public class CalculateAndScheduleNextAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        calculateAndScheduleNextAlarm();
    }

    /**
     * Asks this receiver to schedule the next alarm, off the caller's stack.
     */
    public static void scheduleNextAlarm() {
        Context context = CalendarApp.getAppContext();
        // The intent names this class explicitly, so only this receiver gets it, and the work runs
        // in onReceive on the main thread.
        context.sendBroadcast(new Intent(context, CalculateAndScheduleNextAlarmReceiver.class));
    }

    /**
     * Recomputes every event's next occurrence (e.g. after an import), then schedules the alarm.
     */
    public static void updateCalendarData() {
        List<Event> events = Event.getAllSync();
        for (Event event : events) {
            // Each event is stored synchronously before the broadcast, so the alarm query reads
            // the updated occurrences.
            event.calculateNextOccurrenceAndPersistSync();
        }
        scheduleNextAlarm();
    }

    /**
     * Reads the earliest next occurrence and sets the alarm for it; with none, the alarm is cancelled.
     */
    public static void calculateAndScheduleNextAlarm() {
        Context context = CalendarApp.getAppContext();
        LocalDateTime nextAlarm = null;
        Cursor cursor = context.getContentResolver().query(AlarmUris.alarmNextUri, null, null, null, null);
        if (cursor != null) {
            // An empty cursor or a null first column means there is no upcoming occurrence, and
            // nextAlarm stays null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // The first column is parsed as local date-time text, for example
                // 2016-03-05T09:30.
                nextAlarm = LocalDateTime.parse(cursor.getString(0));
            }
            cursor.close();
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with the same explicit intent gives the same PendingIntent on every run.
        // With FLAG_UPDATE_CURRENT, set replaces the earlier alarm and cancel removes it.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        if (nextAlarm == null) {
            AppLogger.info("No next alarm");
            alarmManager.cancel(alarmIntent);
        } else {
            AppLogger.info("Next alarm at " + nextAlarm);
            // toDateTime reads the local time in the device's default zone to get epoch
            // milliseconds.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarm.toDateTime().getMillis(), alarmIntent);
        }
    }
}
