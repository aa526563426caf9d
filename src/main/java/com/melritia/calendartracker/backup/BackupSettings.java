/*
 * The static methods read and write the preference keys and turn them into ContentResolver sync
 * settings for the account and content authority. The framework then calls onPerformSync, which
 * checks the settings, connects to Drive, streams tracker.db into a zip entry inside new Drive
 * contents, and creates the file. Progress goes through updateSaveStatus, which keeps the latest
 * status in a static field for later readers and posts it on the bus. setBackupRequested marks a
 * one-off run that ignores the enabled and Wi-Fi settings.
 */
package com.melritia.calendartracker.backup;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.MetadataChangeSet;
import com.melritia.calendartracker.AppLogger;
import com.melritia.calendartracker.BackupSaveStatus;
import com.melritia.calendartracker.BusUtils;
import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The auto-backup settings (enabled, Wi-Fi only, frequency), their application to the account's
 * periodic sync, and the sync adapter that saves the database to the Drive app folder, as a zip
 * holding backup.db like the local backup. Each save posts its BackupSaveStatus on the bus.
 */
public class BackupSettings extends AbstractThreadedSyncAdapter {
    /**
     * Starts as finished and not failed, so getSaveStatus shows no run in progress before the
     * first sync. The field is shared by all instances and is only ever replaced, never changed in
     * place.
     */
    private static BackupSaveStatus saveStatus = new BackupSaveStatus(true, false, null);

    public BackupSettings(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(CalendarApp.getContext());
    }

    public static boolean isEnabled() {
        return preferences().getBoolean("auto_backup_enabled", false);
    }

    public static void setEnabled(boolean enabled) {
        preferences().edit().putBoolean("auto_backup_enabled", enabled).apply();
    }

    public static boolean isOnlyOverWifi() {
        // Defaults to true, so an unset preference means Wi-Fi only.
        return preferences().getBoolean("auto_backup_only_wifi", true);
    }

    public static void setOnlyOverWifi(boolean onlyOverWifi) {
        preferences().edit().putBoolean("auto_backup_only_wifi", onlyOverWifi).apply();
    }

    /** DAILY, WEEKLY, DEBUG1 or DEBUG2. */
    public static String getFrequency() {
        // Any other stored string is treated as daily by getFrequencySeconds.
        return preferences().getString("auto_backup_frequency", "DAILY");
    }

    public static void setFrequency(String frequency) {
        preferences().edit().putString("auto_backup_frequency", frequency).apply();
    }

    public static boolean isBackupRequested() {
        // When set, the next sync runs even if auto backup is off or the network is metered.
        // onPerformSync clears the flag when the backup starts.
        return preferences().getBoolean("auto_backup_requested", false);
    }

    public static void setBackupRequested(boolean requested) {
        preferences().edit().putBoolean("auto_backup_requested", requested).apply();
    }

    public static boolean isSyncEnabled() {
        // Sync is on exactly when auto backup is enabled; a one-off backup request does not turn
        // it on.
        return isEnabled();
    }

    public static BackupSaveStatus getSaveStatus() {
        return saveStatus;
    }

    static long getFrequencySeconds() {
        // DAILY gives 86400 s, WEEKLY 604800, DEBUG1 900 and DEBUG2 3600. An unknown value also
        // gives 86400.
        switch (getFrequency()) {
            case "WEEKLY":
                return TimeUnit.DAYS.toSeconds(7);
            case "DEBUG1":
                return TimeUnit.MINUTES.toSeconds(15);
            case "DEBUG2":
                return TimeUnit.HOURS.toSeconds(1);
            default:
                return TimeUnit.DAYS.toSeconds(1);
        }
    }

    public static void applySyncSettings(Context context) {
        // Passes true, so the account is added to the device if it is missing.
        configureSync(context, true);
    }

    /**
     * Makes the account syncable for the content authority and turns its automatic, periodic
     * sync on or off as the settings say. createAccount also adds the account to the device.
     */
    public static void configureSync(Context context, boolean createAccount) {
        Account account = CalendarApp.getAccount(context, createAccount);
        String authority = context.getString(R.string.content_authority);
        // Set to syncable in both branches, so only automatic and periodic sync follow the
        // setting.
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, isSyncEnabled());
        if (isSyncEnabled()) {
            scheduleSync(context);
        } else {
            // The periodic sync is removed by matching the account, the authority and the same
            // empty extras it was added with.
            ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
        }
    }

    /** Adds (or replaces) the periodic sync at the stored frequency. */
    public static void scheduleSync(Context context) {
        // Looks up the account without creating it; configureSync has already fetched or created
        // it when it calls this. A periodic sync with equal extras replaces the old one, so a new
        // frequency takes effect on the next call.
        ContentResolver.addPeriodicSync(CalendarApp.getAccount(context, false), context.getString(R.string.content_authority), Bundle.EMPTY, getFrequencySeconds());
    }

    private static void updateSaveStatus(boolean finished, boolean failed, String message) {
        // A new object is made each time, so anyone holding the previous status never sees it
        // change.
        saveStatus = new BackupSaveStatus(finished, failed, message);
        BusUtils.post(EventBus.getInstance(), saveStatus);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        boolean requested = isBackupRequested();
        // A requested backup skips both the enabled check and the Wi-Fi check; an unrequested one
        // must pass both.
        if (!requested && !isEnabled()) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A metered active network is treated as not Wi-Fi, so any unmetered network passes.
        if (!requested && isOnlyOverWifi() && connectivityManager.isActiveNetworkMetered()) {
            AppLogger.info("Backup skipped: not on Wi-Fi");
            return;
        }

        AppLogger.info("Backup started");
        // Posted before any work starts, so listeners see a backup in progress.
        updateSaveStatus(false, false, null);
        // Cleared before connecting, so the request is used up even if this attempt then fails and
        // does not keep bypassing the settings on later syncs.
        setBackupRequested(false);
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER).build();
        // Waits up to 30 s on the sync adapter's own thread, which is off the main thread.
        if (!googleApiClient.blockingConnect(30, TimeUnit.SECONDS).isSuccess()) {
            AppLogger.error("Drive API connection failed");
            // numIoExceptions marks the run as a soft error for the sync framework.
            syncResult.stats.numIoExceptions++;
            updateSaveStatus(true, true, getContext().getString(R.string.auto_backup_error_api_connection));
            return;
        }

        DriveApi.DriveContentsResult contentsResult = Drive.DriveApi.newDriveContents(googleApiClient).await();
        // try-with-resources closes the zip stream, and with it the contents' output stream,
        // before createFile uses those contents.
        try (ZipOutputStream zos = new ZipOutputStream(contentsResult.getDriveContents().getOutputStream());
             InputStream database = new FileInputStream(getContext().getDatabasePath("tracker.db"))) {
            // A single entry named backup.db, the same layout as the local backup.
            zos.putNextEntry(new ZipEntry("backup.db"));
            byte[] buffer = new byte[1024];
            int count;
            // Copies in 1 KB chunks until read returns -1 at end of file. Only count bytes are
            // written, which covers a short last read.
            while ((count = database.read(buffer)) != -1) {
                zos.write(buffer, 0, count);
            }
            zos.closeEntry();
        } catch (IOException e) {
            AppLogger.error("Can't backup: " + e);
            syncResult.stats.numIoExceptions++;
            updateSaveStatus(true, true, getContext().getString(R.string.backup_general_error));
            // The client is disconnected on this path too; the contents are never passed to
            // createFile.
            googleApiClient.disconnect();
            return;
        }
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                .setTitle("trackendar_backup.zip").setMimeType("application/zip").build();
        // Each successful run creates a new file titled trackendar_backup.zip in the app folder.
        boolean saved = Drive.DriveApi.getAppFolder(googleApiClient)
                .createFile(googleApiClient, changeSet, contentsResult.getDriveContents()).await().getStatus().isSuccess();
        googleApiClient.disconnect();
        // Success posts finished with no message; failure posts the general error text.
        updateSaveStatus(true, !saved, saved ? null : getContext().getString(R.string.backup_general_error));
    }
}
