/*
 * Bound service that exposes a sync adapter binder. One BackupSettings instance is created lazily
 * under a class-wide lock and shared by every instance of the service in the process, so onBind
 * always returns that same adapter's binder.
 */
package com.melritia.calendartracker.backup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {
    private static final Object syncAdapterLock = new Object();
    private static BackupSettings syncAdapter = null;

    @Override
    public void onCreate() {
        // The lock makes concurrent onCreate calls create at most one adapter.
        synchronized (syncAdapterLock) {
            if (syncAdapter == null) {
                syncAdapter = new BackupSettings(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
