/*
 * Runs when NotificationReceiver's alarm broadcast starts it under a wake lock. It selects events
 * whose next occurrence fell since the last alarm, stores one pending record per missed
 * occurrence, advances each event, schedules the next alarm and saves this run's time as the last
 * alarm. It then gathers pending records between the last access and now, and posts one status-bar
 * notification for them. Tapping it opens the pending list or a day view. Dismissing it broadcasts
 * to NotificationClearedReceiver, and NotificationClearedService then moves the last-access time
 * forward.
 */
package com.melritia.calendartracker;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.melritia.calendartracker.data.EventUris;
import com.melritia.calendartracker.model.AppStatusStore;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.PendingEvent;
import com.melritia.calendartracker.model.Recurrence;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;

import com.melritia.calendartracker.AppLogger;

/**
 * This service is called on alarm. It will read the events and post a notification in the status bar
 */
public class NotificationService extends IntentService {
    @SuppressWarnings("UnusedDeclaration")
    public NotificationService() {
        super(NotificationService.class.toString());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            AppLogger.info("NotificationService starting");
            // One timestamp is the query's upper bound, the occurrence loop's limit, the new
            // last-alarm value and the end of the notification window, so all four agree.
            LocalDateTime queryTime = LocalDateTime.now();
            AppStatusStore appStatusStore = AppStatusStore.load();
            // datetime() makes SQLite compare the stored occurrence and the ISO-8601 text of the
            // bounds as times. On a first run with no last alarm, every event due up to now is
            // selected.
            String selection = "datetime ( recurrence_next_occurrence ) <= datetime ( ? )";
            String [] selectionArgs;
            if (appStatusStore.getLastAlarm() != null) {
                selection += " AND datetime ( recurrence_next_occurrence ) >= datetime ( ? )";
                // Arguments follow placeholder order: queryTime fills the upper bound first, then
                // the previous alarm time fills the lower bound.
                selectionArgs = new String[] {
                        queryTime.toString(),
                        appStatusStore.getLastAlarm().toString()
                };
            } else {
                selectionArgs = new String[] {
                        queryTime.toString()
                };
            }

            Cursor events = getContentResolver().query(EventUris.eventUri,
                    new String [] { "events._id" },
                    selection,
                    selectionArgs,
                    null);
            // A null cursor skips event processing, but the next alarm is still scheduled and the
            // notification still built.
            if (events != null) {
                if (events.moveToFirst()) {
                    // Only events._id is projected, so it is column 0. The loop runs getCount
                    // times and moves the cursor at the end of each pass.
                    int idCol = 0;
                    int cnt = events.getCount();
                    for(int i = 0; i < cnt; i++) {
                        Event event = Event.getSingleSync(this, events.getInt(idCol));
                        LocalDateTime nextRecurrence = event.getNextRecurrence();
                        Recurrence recurrence = new Recurrence(event.getRecurrence());

                        // Each missed occurrence gets its own record. For example, an hourly event
                        // whose next occurrence is three hours before queryTime yields records at
                        // minus three, two and one hours, then stops at the one equal to
                        // queryTime.
                        while (nextRecurrence.isBefore(queryTime)) {
                            // We'll add a record for this occurrence
                            PendingEvent pendingEvent = PendingEvent.getTemplate();
                            pendingEvent.setEventId(event.getId());
                            pendingEvent.setTriggeredOn(nextRecurrence);
                            pendingEvent.saveSync();

                            // Calculate next occurrence
                            Calendar nextRecurrenceCal = nextRecurrence.toDateTime().toCalendar(Locale.getDefault());
                            Calendar nextNextRecurrenceCal = recurrence.getNextOccurrence(nextRecurrenceCal);
                            nextRecurrence = new LocalDateTime(nextNextRecurrenceCal);
                        }
                        event.calculateNextOccurrenceAndPersistSync();
                        events.moveToNext();
                    }
                }
                events.close();
            }

            // Schedule the next alarm
            CalculateAndScheduleNextAlarmReceiver.calculateAndScheduleNextAlarm();

            // Saving queryTime makes it the lower bound of the next run's query.
            appStatusStore.setLastAlarm(queryTime);
            appStatusStore.save();

            // Both the cleanup and the notification window below start at the last-access time
            // that NotificationClearedService stores on dismissal.
            PendingEvent.cleanupUpToSync(appStatusStore.getLastAccess());


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            List<PendingEvent> pendingEventList = PendingEvent.getPendingEventsBetweenDatesSync(appStatusStore.getLastAccess(), queryTime);
            if (pendingEventList != null && pendingEventList.size() > 0) {
                String contentText;
                Intent intentContent;
                // Several events show a label plus the count, and an inbox lists at most five
                // names. With seven events, five lines appear plus the summary line.
                if (pendingEventList.size() > 1) {
                    contentText = getText(R.string.notification_multiple_content_text) + Integer.toString(pendingEventList.size());
                    NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
                    for (int i = 0; i < (pendingEventList.size() > 5 ? 5 : pendingEventList.size()); i++) {
                        PendingEvent pendingEvent = pendingEventList.get(i);
                        style.addLine(pendingEvent.getEvent().getName());
                    }
                    if (pendingEventList.size() > 5) {
                        style.setSummaryText(getText(R.string.notification_multiple_more_than_5));
                    }
                    mBuilder.setStyle(style);
                    // The list screen gets the same lastAccess-to-queryTime window, and the true
                    // flag tells it the user came from the notification.
                    intentContent = PendingEventListActivity.createIntent(true, appStatusStore.getLastAccess(), queryTime);
                } else {
                    // A single event opens the detail view for the day it triggered, so only the
                    // trigger's date is passed on.
                    PendingEvent pendingEvent = pendingEventList.get(0);
                    contentText = pendingEvent.getEvent().getName();
                    Calendar cal = pendingEvent.getTriggeredOn().toDateTime().toCalendar(Locale.getDefault());
                    CalendarUtils.clearTime(cal);
                    intentContent = DayDetailActivity.createEventIntent(this, cal, pendingEvent.getEventId());
                }
                // Prepare the content intent
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(PendingEventListActivity.class);
                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(intentContent);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras, so a tap opens the latest run's window.
                PendingIntent contentPendingIntent =
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                // Prepare the delete intent
                Intent deleteIntent = new Intent(this, NotificationClearedReceiver.class);
                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this receiver and
                // request code before a new one is made.
                PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, 0,
                        deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationManager mNotificationManager =
                        (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                int iconres = getNotificationIcon();

                // Auto-cancel removes the notification when tapped, and DEFAULT_ALL uses the
                // system's default sound, vibration and lights.
                mBuilder
                        .setContentTitle(getString(R.string.notification_content_title))
                        .setContentText(contentText)
                        .setContentIntent(contentPendingIntent)
                        .setDeleteIntent(deletePendingIntent)
                        .setSmallIcon(iconres)
                        .setColor(getResources().getColor(R.color.colorPrimaryDEF))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setCategory(NotificationCompat.CATEGORY_EVENT);

                // A fixed tag and id 0 make each run replace the previous notification rather than
                // add another.
                mNotificationManager
                        .notify("ALARM_NOTIFICATION", 0, mBuilder.build());
            }
        } finally {
            // This runs even if processing throws, so the wake lock from NotificationReceiver's
            // startWakefulService is always released.
            AppLogger.info("NotificationService ending");
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            NotificationReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Lollipop and later get notification_lp as the small icon; older versions use the launcher
     * icon.
     */
    public static int getNotificationIcon() {
        int iconres = R.drawable.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconres = R.drawable.notification_lp;
        }
        return iconres;
    }
}
