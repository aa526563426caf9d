package com.melritia.calendartracker;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Simple broadcast listener to listen to the event of time passing by wake up the device
 * and run the actual process in a service
 */
public class NotificationReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, NotificationService.class);
        // startWakefulService holds a wake lock until NotificationService calls
        // completeWakefulIntent, so the device stays awake while the work runs.
        startWakefulService(context, serviceIntent);
    }
}
