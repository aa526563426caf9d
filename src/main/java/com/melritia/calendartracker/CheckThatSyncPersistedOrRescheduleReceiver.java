/*
 * When a broadcast arrives (its log text names boot completion), re-registers the periodic backup
 * sync if sync is enabled in settings but the account has no periodic sync for the app's content
 * authority.
 */
package com.melritia.calendartracker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.melritia.calendartracker.AppLogger;

import com.melritia.calendartracker.backup.BackupSettings;

public class CheckThatSyncPersistedOrRescheduleReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.log("CheckThatSyncPersistedOrRescheduleReceiver - Boot Completed");
        // An empty list of periodic syncs means none is registered, so one is scheduled; an
        // existing one is left alone.
        if (BackupSettings.isSyncEnabled() &&
                ContentResolver.getPeriodicSyncs(CalendarApp.getAccount(context, false), context.getString(R.string.content_authority)).size() <= 0) {
            AppLogger.log("CheckThatSyncPersistedOrRescheduleReceiver - Rescheduling Sync");
            BackupSettings.scheduleSync(context);
        }
    }
}
