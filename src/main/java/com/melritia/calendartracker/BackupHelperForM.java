/*
 * A backup agent whose backup and restore callbacks do nothing; only onRestoreFinished does any
 * work.
 */
package com.melritia.calendartracker;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import com.melritia.calendartracker.backup.BackupSettings;

/**
 * Catches the restore finished event and updates the internal data.
 */
public class BackupHelperForM extends BackupAgent {
    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) {
    }

    /**
     * After a restore, the app and dialog settings are reloaded, automatic backup is switched off,
     * and sync is reconfigured to match.
     */
    @Override
    public void onRestoreFinished() {
        super.onRestoreFinished();
        timber.log.Timber.d("Restore Finished");
        CalendarApp.reload(getApplicationContext());

        DialogUtils.reload(getApplicationContext());

        BackupSettings.setEnabled(false);

        BackupSettings.configureSync(getApplicationContext(), true);
    }
}
