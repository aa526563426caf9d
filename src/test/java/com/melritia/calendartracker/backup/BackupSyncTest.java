/*
 * Checks how BackupSettings hands the auto-backup choices to Android's sync framework, and how a
 * backup or restore reports failure when Play services cannot connect. Every sync query uses the
 * same account and content authority, taken once per test instance from the app context. The first
 * test switches auto backup on, changes its frequency and switches it off, reading the periodic
 * syncs back each time. The second calls the backup agent's restore-finished hook and checks what
 * it turns off and re-reads. The third listens on the event bus, runs a sync and a restore by hand
 * and checks the last statuses posted.
 */
package com.melritia.calendartracker.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.melritia.calendartracker.BackupLoadStatus;
import com.melritia.calendartracker.BackupHelperForM;
import com.melritia.calendartracker.BackupSaveStatus;
import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.util.ArrayList;
import java.util.List;

/** The auto-backup settings as the sync framework gets them, and the sync and restore against absent Play services. */
@RunWith(RobolectricTestRunner.class)
public class BackupSyncTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String authority = app.getString(R.string.content_authority);
    /**
     * The account every sync setting in this class is read against.
     */
    private final Account account = CalendarApp.getAccount(app, false);

    /**
     * Returns the period in seconds of the only periodic sync and fails unless there is exactly
     * one, so a frequency change must replace the old sync rather than add a second.
     */
    private long onlyPeriod() {
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(account, authority);
        assertEquals(1, syncs.size());
        return syncs.get(0).period;
    }

    @Test
    public void theSettingsTurnTheAccountsPeriodicSyncOnAtTheirFrequencyAndOff() {
        BackupSettings.setEnabled(true);
        BackupSettings.setFrequency("WEEKLY");
        BackupSettings.applySyncSettings(app);
        // WEEKLY becomes 7 * 24 * 3600 = 604800 seconds, and turning it on also enables automatic
        // sync.
        assertEquals(7 * 24 * 3600, onlyPeriod());
        assertTrue(ContentResolver.getSyncAutomatically(account, authority));
        // Applying the settings leaves exactly one account of the app's type in AccountManager.
        assertEquals(1, AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length);

        // Reapplying with DAILY must leave one sync of 86400 seconds; onlyPeriod's size check
        // catches a weekly sync left behind.
        BackupSettings.setFrequency("DAILY");
        BackupSettings.applySyncSettings(app);
        assertEquals(24 * 3600, onlyPeriod());

        // Turning it off removes every periodic sync and clears automatic sync for the account.
        BackupSettings.setEnabled(false);
        BackupSettings.applySyncSettings(app);
        assertTrue(ContentResolver.getPeriodicSyncs(account, authority).isEmpty());
        assertFalse(ContentResolver.getSyncAutomatically(account, authority));
    }

    @Test
    public void afterTheSystemRestoredTheAppsFilesAutoBackupIsOffAndTheRestoredStateIsRead() {
        // Auto backup starts enabled so the restore hook has a periodic sync to remove.
        BackupSettings.setEnabled(true);
        BackupSettings.applySyncSettings(app);
        // The in-memory LDTS flag is set to false while the stored preference holds true, the
        // state restored files leave behind; commit writes synchronously so the value is stored
        // before the hook runs.
        CalendarUtils.setLdtsEnabled(false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LDTS", true).commit(); // as restored

        // create runs the agent's onCreate; onRestoreFinished is then called directly.
        Robolectric.buildBackupAgent(BackupHelperForM.class).create().get().onRestoreFinished();

        assertFalse(BackupSettings.isEnabled());
        assertTrue(ContentResolver.getPeriodicSyncs(account, authority).isEmpty());
        assertTrue(CalendarUtils.isLdtsEnabled());
        // Resets the flag so later tests start with it off.
        CalendarUtils.setLdtsEnabled(false);
    }

    /**
     * Records both status kinds in one list in posting order, so a test can read the last one or
     * the one before it.
     */
    public static class Statuses {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onSave(BackupSaveStatus status) {
            posted.add(status);
        }

        @Subscribe
        public void onLoad(BackupLoadStatus status) {
            posted.add(status);
        }
    }

    @Test
    public void aRequestedBackupAndARestoreReportThatThePlayServicesAreMissing() {
        Statuses statuses = new Statuses();
        // Registered for this test only and unregistered at its end, so it does not collect posts
        // from other tests.
        EventBus.getInstance().register(statuses);
        String noConnection = app.getString(R.string.auto_backup_error_api_connection);

        // The requested flag must be cleared by the sync even though the backup fails.
        BackupSettings.setBackupRequested(true);
        SyncResult syncResult = new SyncResult();
        // Runs the sync adapter's work directly on the test thread with a null provider client;
        // the idle after it lets any status posted through the main looper reach the listener.
        new BackupSettings(app, true).onPerformSync(account, Bundle.EMPTY, authority, null, syncResult);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last posted save status is checked; it must be finished, failed and carry the
        // connection error text.
        BackupSaveStatus saved = (BackupSaveStatus) statuses.posted.get(statuses.posted.size() - 1);
        assertTrue(saved.hasFinished() && saved.hasFailed());
        assertEquals(noConnection, saved.getMessage());
        assertFalse(BackupSettings.isBackupRequested());
        // The failure is also written into the SyncResult handed back to the framework.
        assertTrue(syncResult.hasError());

        // The broadcast's receiver starts RestoreService; Robolectric only records the start, so
        // the service is built from that intent and its work run by hand.
        RestoreReceiver.sendRestoreBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        IntentServiceController<RestoreService> restore = Robolectric.buildIntentService(RestoreService.class, started).create();
        // handleIntent runs the service's work synchronously on the test thread.
        restore.handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        BackupLoadStatus loaded = (BackupLoadStatus) statuses.posted.get(statuses.posted.size() - 1);
        // The status before the last shows the restore running; the last shows it stopped, failed
        // and carrying the connection error.
        assertTrue(((BackupLoadStatus) statuses.posted.get(statuses.posted.size() - 2)).isRunning());
        assertTrue(!loaded.isRunning() && loaded.hasFailed());
        assertEquals(noConnection, loaded.getMessage());
        // Its foreground notification went with the restore.
        assertTrue(shadowOf(restore.get()).isForegroundStopped());
        assertTrue(shadowOf(restore.get()).getNotificationShouldRemoved());
        // Leaving the bus registration in place would let this listener collect statuses from
        // later tests.
        EventBus.getInstance().unregister(statuses);
    }
}
