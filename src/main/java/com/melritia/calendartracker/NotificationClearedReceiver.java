/*
 * startWakefulService starts NotificationClearedService while holding a wake lock, and the lock
 * stays held until completeWakefulIntent is called with that intent.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the notification's delete intent and runs NotificationClearedService
 */
public class NotificationClearedReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, NotificationClearedService.class);
        startWakefulService(context, serviceIntent);
    }
}
