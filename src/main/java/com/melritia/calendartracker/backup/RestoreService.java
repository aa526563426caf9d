/*
 * Restores app data from the newest file in the app's Google Drive app folder, running on the
 * IntentService worker thread. onHandleIntent connects a GoogleApiClient, lists the folder, picks
 * the newest entry with findNewestMetadata, opens it read-only, passes its stream to DialogUtils
 * and then reloads. Each step reports through updateLoadStatus, which replaces the shared static
 * BackupLoadStatus and posts it on the EventBus. updateLoadStatus also enters or leaves the
 * foreground when the running flag flips. The finally block completes the wakeful intent and frees
 * the listing and the client on every exit.
 */
package com.melritia.calendartracker.backup;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.melritia.calendartracker.BackupLoadStatus;
import com.melritia.calendartracker.BusUtils;
import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.DialogUtils;
import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.NotificationService;
import com.melritia.calendartracker.R;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.melritia.calendartracker.AppLogger;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class RestoreService extends IntentService {
    /**
     * Shared by all instances and read through getBackupLoadStatus. It starts as not running, with
     * no error and no message, and each update replaces it rather than changing it.
     */
    private static BackupLoadStatus backupLoadStatus = new BackupLoadStatus(false,
            false, null);

    public RestoreService() {
        super(RestoreService.class.toString());
    }

    /**
     * Keeps the entry with the latest creation date. A failed status, a null buffer or an empty
     * buffer yields null. On equal dates the first entry seen is kept, because only a strictly
     * later date replaces it.
     */
    public static Metadata findNewestMetadata(DriveApi.MetadataBufferResult list) {
        Metadata selectedMetadata = null;
        if (list.getStatus().isSuccess() && (list.getMetadataBuffer() != null)) {
            for (Metadata file : (list.getMetadataBuffer())) {
                if (selectedMetadata == null ||
                        selectedMetadata.getCreatedDate().compareTo(file.getCreatedDate()) < 0) {
                    selectedMetadata = file;
                }
            }
        }
        return selectedMetadata;
    }

    public static BackupLoadStatus getBackupLoadStatus() {
        return backupLoadStatus;
    }

    public void updateLoadStatus(boolean isRunning, boolean isError, String message) {
        // This must be computed before the status is replaced. Foreground state changes only when
        // isRunning flips, so repeated running updates do not rebuild the notification and
        // repeated stops do not stop the foreground again.
        boolean notificationChanged = backupLoadStatus.isRunning() != isRunning;
        backupLoadStatus = new BackupLoadStatus(isRunning, isError, message);
        if (notificationChanged) {
            if (!isRunning) {
                stopForeground(true);
            } else {
                NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
                        CalendarApp.getContext()).setSmallIcon(NotificationService.getNotificationIcon()).setCategory(NotificationCompat.CATEGORY_SERVICE);
                mNotifyBuilder
                        .setContentTitle(CalendarApp.getContext().getString(
                                R.string.app_name)
                        )
                        .setContentText(CalendarApp
                                .getContext()
                                .getString(
                                        R.string.auto_backup_restore_running_title))
                        .setWhen(System.currentTimeMillis()).setOngoing(true);
                // Notification id 2 keeps the service in the foreground while a restore runs;
                // stopForeground(true) later removes it.
                startForeground(2, mNotifyBuilder.build());
            }
        }
        // Each call posts the new status, even when the running flag is unchanged, so subscribers
        // also receive error messages.
        BusUtils.post(EventBus.getInstance(), backupLoadStatus);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DriveApi.MetadataBufferResult list = null;
        AppLogger.info("Restore Started");
        // Marking the restore as running first puts the service in the foreground before the
        // blocking Drive calls.
        updateLoadStatus(true, false, null);
        GoogleApiClient googleApiClient = null;
        try {
            // Take all steps necessary to select a Drive contents so that backups can be retrieved
            googleApiClient = new GoogleApiClient.Builder(CalendarApp.getContext())
                    .addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER).build();
            // Blocks this worker thread for up to 30 seconds; a failed or timed-out connection
            // ends the restore with the connection error.
            ConnectionResult connectionResult = googleApiClient
                    .blockingConnect(30, TimeUnit.SECONDS);
            if (!connectionResult.isSuccess()) {
                AppLogger.error("Drive API connection failed");
                updateLoadStatus(false, true,
                        getString(R.string.auto_backup_error_api_connection));
                RestoreReceiver.completeWakefulIntent(intent);
                return;
            }
            DriveFolder folder = Drive.DriveApi.getAppFolder(googleApiClient);
            // The listing is kept in the outer variable so the finally block releases its buffer.
            list = folder.listChildren(googleApiClient).await();
            if (!list.getStatus().isSuccess()) {
                AppLogger.error("Backup not found");
                updateLoadStatus(false, true,
                        getString(R.string.auto_backup_error_finding_backup_download));
                RestoreReceiver.completeWakefulIntent(intent);
                list.release();
                return;
            }

            // A successful but empty folder yields null here and ends with the same not-found
            // error.
            Metadata selectedMetadata = findNewestMetadata(list);
            if (selectedMetadata == null) {
                AppLogger.error("Newest backup not found");
                updateLoadStatus(false, true,
                        getString(R.string.auto_backup_error_finding_backup_download));
                return;
            }

            DriveId driveId = selectedMetadata.getDriveId();

            DriveFile file = driveId.asDriveFile();

            // Blocks until the contents open; no progress listener is given.
            DriveApi.DriveContentsResult result = file.open(googleApiClient, DriveFile.MODE_READ_ONLY, null).await();
            if (!result.getStatus().isSuccess()) {
                AppLogger.error("Backup not found");
                updateLoadStatus(false, true,
                        getString(R.string.auto_backup_error_finding_backup_download));
                return;
            }
            InputStream inputStream = result.getDriveContents().getInputStream();

            // The data is restored before the app reloads and the finish callback runs. A file
            // that is no backup leaves the data as it is and reports the error.
            boolean restored = DialogUtils.restoreFromStream(inputStream);
            // The contents are discarded before the result is checked, so both a restored file and
            // an unreadable one give up the Drive contents.
            result.getDriveContents().discard(googleApiClient);
            if (!restored) {
                AppLogger.error("Wrong file");
                updateLoadStatus(false, true, getString(R.string.restore_general_error));
                return;
            }

            // Reloading runs only after a successful restore, and the final status of not running
            // and no error is posted after the finish callback.
            DialogUtils.reloadAfterRestore(CalendarApp.getContext());
            DialogUtils.onRestoreFinished();

            updateLoadStatus(false, false, null);
        } finally {
            AppLogger.info("RestoreService ending");
            if (intent != null) {
                RestoreReceiver.completeWakefulIntent(intent);
            }
            if (list != null) {
                list.release();
            }
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
        }
    }
}
