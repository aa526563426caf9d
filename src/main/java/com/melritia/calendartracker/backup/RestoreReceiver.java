/*
 * Starts a restore. sendRestoreBroadcast sends an explicit broadcast to this receiver, which
 * forwards any extras to RestoreService and starts it under a wake lock. RestoreService later
 * releases that lock through completeWakefulIntent.
 */
package com.melritia.calendartracker.backup;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.melritia.calendartracker.CalendarApp;

public class RestoreReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent restoreServiceIntent = new Intent(context, RestoreService.class);
        // Extras are copied only when the broadcast carries them.
        if (intent.getExtras() != null) {
            restoreServiceIntent.putExtras(intent.getExtras());
        }
        startWakefulService(context, restoreServiceIntent);
    }

    public static void sendRestoreBroadcast() {
        Intent intent = new Intent(CalendarApp.getContext(), RestoreReceiver.class);
        CalendarApp.getContext().sendBroadcast(intent);
    }

}
