/*
 * Records when the user dismisses the alarm notification. It saves the current time as the
 * last-access time in AppStatusStore, and NotificationService uses that time as the start of the
 * window of pending events it cleans up and reports.
 */
package com.melritia.calendartracker;

import android.app.IntentService;
import android.content.Intent;

import com.melritia.calendartracker.model.AppStatusStore;

import org.joda.time.LocalDateTime;

import com.melritia.calendartracker.AppLogger;

/**
 * Intent service to handle the event of the notification being cleared
 */
public class NotificationClearedService extends IntentService {
    @SuppressWarnings("UnusedDeclaration")
    public NotificationClearedService() {
        super(NotificationClearedService.class.toString());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            AppLogger.info("NotificationClearedService starting");
            LocalDateTime now = LocalDateTime.now();
            AppStatusStore appStatusStore = AppStatusStore.load();
            appStatusStore.setLastAccess(now);
            appStatusStore.save();
        } finally {
            // The finally block always releases the receiver's wake lock, even if loading or
            // saving the store throws.
            AppLogger.info("NotificationClearedService ending");
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            NotificationClearedReceiver.completeWakefulIntent(intent);
        }
    }
}
