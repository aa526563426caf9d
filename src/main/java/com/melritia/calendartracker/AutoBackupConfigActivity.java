/*
 * Shows and edits the Drive-based automatic backup settings, and reports on the latest backup and
 * on any backup or restore that is running. onCreate loads the stored settings into the switches
 * and the spinner, reads the current save and load statuses, and checks Play services. When they
 * are available, a Drive client limited to the app folder is built, connected in onStart and
 * disconnected in onStop. The first successful connection unlocks the settings controls and lists
 * the app folder. The result fills in the last backup's date and size, and updateStatus then
 * decides which buttons are enabled. Status events from the event bus, received only between
 * onResume and onPause, keep saveStatus and loadStatus current and run through the same
 * updateStatus path.
 */
package com.melritia.calendartracker;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.SyncInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.Metadata;
import com.melritia.calendartracker.backup.BackupSettings;
import com.melritia.calendartracker.backup.RestoreReceiver;
import com.melritia.calendartracker.backup.RestoreService;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The activity itself is the Drive client's connection callback, its failure listener and the
 * callback for the folder listing.
 */
public class AutoBackupConfigActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<DriveApi.MetadataBufferResult> {
    @Bind(R.id.google_play_services_status_icon) ImageView mGPSIcon;
    @Bind(R.id.google_play_services_status) TextView mGPSStatus;
    @Bind(R.id.backup_is_enabled) SwitchCompat mBackupEnabled;
    @Bind(R.id.only_wifi) SwitchCompat mBackupOnlyOverWifi;
    @Bind(R.id.frequency) Spinner mBackupFrequency;

    @Bind(R.id.auto_backup_last_date) TextView mLastDate;
    @Bind(R.id.auto_backup_last_size) TextView mLastSize;
    @Bind(R.id.current_backup_failed) ImageView mCurrentBackupFailed;
    @Bind(R.id.current_backup_in_progress) ProgressBar mCurrentBackupInProgress;
    @Bind(R.id.refresh_info) View mRefreshInfo;

    @Bind(R.id.trigger_backup) AppCompatButton mBackupNow;
    @Bind(R.id.trigger_restore) AppCompatButton mRestoreNow;

    @Bind(R.id.debug_info) TextView mDebugInfo;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    /**
     * True while an app-folder listing is in flight. requestBackupMetadata sets it and
     * showLastBackup clears it, so overlapping requests are skipped.
     */
    private boolean refreshing;
    /**
     * Set from the latest listing. updateStatus enables the restore button only when a backup
     * exists.
     */
    private boolean hasLastBackup;


    /**
     * Null when Play services are unavailable or were never set up. Connecting, disconnecting and
     * metadata requests all check for null first.
     */
    private GoogleApiClient apiClient;

    boolean ignoreFrequencyEvents;
    /**
     * The latest save and load statuses, seeded in onCreate and replaced by bus events;
     * updateStatus reads both.
     */
    private BackupSaveStatus saveStatus;
    private BackupLoadStatus loadStatus;
    /**
     * A progress dialog the user cannot cancel, shown while a restore runs and dismissed once it
     * stops.
     */
    private AlertDialog restoreDialog;


    /**
     * Receives the app-folder listing started in requestBackupMetadata.
     */
    @Override
    public void onResult(DriveApi.MetadataBufferResult metadataBufferResult) {
        showLastBackup(metadataBufferResult);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AutoBackupConfigActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_backup_activity);
        // bind must follow setContentView because it looks the views up in the inflated layout;
        // every @Bind field is null before this call.
        ButterKnife.bind(this);

        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both action buttons stay disabled and the refresh control stays hidden until the first
        // listing has been shown; showLastBackup and updateStatus turn them on.
        setButtonEnabled(mBackupNow, false);
        setButtonEnabled(mRestoreNow, false);
        mRefreshInfo.setVisibility(View.GONE);

        mBackupEnabled.setChecked(BackupSettings.isEnabled());
        mBackupEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enabledNow) {
                // Each toggle saves its setting and reapplies the sync configuration at once.
                BackupSettings.setEnabled(enabledNow);
                BackupSettings.applySyncSettings(AutoBackupConfigActivity.this);
            }
        });

        mBackupOnlyOverWifi.setChecked(BackupSettings.isOnlyOverWifi());
        mBackupOnlyOverWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean onWifiNow) {
                BackupSettings.setOnlyOverWifi(onWifiNow);
                BackupSettings.applySyncSettings(AutoBackupConfigActivity.this);
            }
        });

        // With debug enabled a different frequency list is loaded; the listener below maps
        // positions 2 and 3 to the debug frequencies.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, DialogUtils.isDebugEnabled(true) ? R.array.backup_frequencies_debug : R.array.backup_frequencies, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ignoreFrequencyEvents = false;

        mBackupFrequency.setAdapter(adapter);
        mBackupFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!ignoreFrequencyEvents) {
                    // Positions map in order to DAILY, WEEKLY, DEBUG1 and DEBUG2. Any other
                    // position leaves the frequency unchanged but still reapplies the sync
                    // settings.
                    if (position == 0) {
                        BackupSettings.setFrequency("DAILY");
                    } else if (position == 1) {
                        BackupSettings.setFrequency("WEEKLY");
                    } else if (position == 2) {
                        BackupSettings.setFrequency("DEBUG1");
                    } else if (position == 3) {
                        BackupSettings.setFrequency("DEBUG2");
                    }

                    BackupSettings.applySyncSettings(AutoBackupConfigActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Maps the stored frequency back to a position: DAILY gives 0, WEEKLY 1 and DEBUG1 2, and
        // any other string, DEBUG2 included, gives 3. Passing false selects the item without
        // animation.
        mBackupFrequency.setSelection(BackupSettings.getFrequency().equals("DAILY") ? 0 : BackupSettings.getFrequency().equals("WEEKLY") ? 1 : BackupSettings.getFrequency().equals("DEBUG1") ? 2 : 3, false);

        // The statuses are read here because bus events arrive only while the screen is resumed;
        // later changes come in through the subscribers.
        saveStatus = BackupSettings.getSaveStatus();
        loadStatus = RestoreService.getBackupLoadStatus();
        restoreDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.auto_backup_restore_running_title)
                .setView(R.layout.auto_backup_restore_dialog)
                .create();

        // The user cannot dismiss the dialog; only updateStatus or onDestroy close it.
        restoreDialog.setCanceledOnTouchOutside(false);
        restoreDialog.setCancelable(false);

        updateDebugInfo();

        refreshing = false;
        hasLastBackup = false;

        // This check can call onGpsUnavailable at once, which unchecks the enabled switch and
        // saves backup as off. It therefore runs after the switch has been loaded and its listener
        // attached.
        checkPlayServices();
    }

    /**
     * In debug mode, fills the debug text with the sync framework's state for the app's account
     * and content authority: the active and pending flags, periodic syncs, automatic sync,
     * syncability and current syncs. Otherwise the text is hidden.
     */
    private void updateDebugInfo() {
        if (DialogUtils.isDebugEnabled(true)) {
            mDebugInfo.setVisibility(View.VISIBLE);
            Account account = CalendarApp.getAccount(this, false);
            String content_authority = this.getString(R.string.content_authority);


            List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, content_authority);
            String periodicSyncsString = "";

            for (PeriodicSync periodicSync : periodicSyncs) {
                // Entries are joined with no separator between them.
                periodicSyncsString += "" + periodicSync.toString();
            }

            List<SyncInfo> currentSyncs = ContentResolver.getCurrentSyncs();
            String currentSyncsString = "";
            for (SyncInfo currentSync : currentSyncs) {
                currentSyncsString += "" + currentSync.toString();
            }


            String debug = "isSyncActive: " + Boolean.toString(ContentResolver.isSyncActive(account, content_authority)) +
                    "\nisSyncPending: " + Boolean.toString(ContentResolver.isSyncPending(account, content_authority)) +
                    "\ngetPeriodicSyncs: " + periodicSyncsString +
                    "\ngetSyncAutomatically: " + ContentResolver.getSyncAutomatically(account, content_authority) +
                    "\ngetIsSyncable: " + ContentResolver.getIsSyncable(account, content_authority) +
                    "\ngetCurrentSyncs: " + currentSyncsString;
            mDebugInfo.setText(debug);
        } else {
            mDebugInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribers receive status events only while the screen is resumed.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Changes the colours along with the enabled state: themed button text and primary tint when
     * enabled, inverted text and the off tint when disabled.
     */
    private void setButtonEnabled(AppCompatButton button, boolean enabled) {
        button.setEnabled(enabled);
        if (enabled) {
            button.setTextColor(DialogUtils.getThemeColor(this, R.attr.activityButtonTextColor));
            DialogUtils.setBackgroundTint(this, button, R.attr.colorPrimary);
        } else {
            button.setTextColor(DialogUtils.getThemeColor(this, R.attr.colorInvertedText));
            DialogUtils.setBackgroundTint(this, button, R.attr.icon_with_off_color);
        }
    }

    /**
     * On SUCCESS the client is only built; onStart connects it. A problem the user can fix shows
     * Play's error dialog with request code 2005, and its outcome returns in onActivityResult.
     * Cancelling that dialog, or an error the user cannot fix, marks services as unavailable.
     */
    private void checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            createApiClient();

        } else {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.showErrorDialogFragment(
                        this,
                        resultCode,
                        2005,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onGpsUnavailable();
                            }
                        });
            } else {
                onGpsUnavailable();
            }
        }
    }

    /**
     * Marks services as active and unlocks the settings controls. The action buttons stay disabled
     * here; updateStatus enables them once the listing has arrived.
     */
    private void showGpsActive() {
        mGPSStatus.setText(R.string.auto_backup_gps_status_active);
        Drawable icon = DrawableCompat.wrap(DialogUtils.getDrawable(this, R.drawable.ic_check_black_24dp));
        DrawableCompat.setTint(icon.mutate(), DialogUtils.getThemeColor(this, R.attr.colorAccent));
        mGPSIcon.setImageDrawable(icon);

        setButtonEnabled(mBackupNow, false);

        setButtonEnabled(mRestoreNow, false);

        mBackupEnabled.setEnabled(true);
        mBackupFrequency.setEnabled(true);
        mBackupOnlyOverWifi.setEnabled(true);
    }

    /**
     * Dropping the client turns connecting, disconnecting and metadata requests into no-ops. The
     * controls are locked, and backup is switched off in settings with sync reconfigured.
     */
    final void onGpsUnavailable() {
        timber.log.Timber.d("GPS Unavailable");
        apiClient = null;

        mGPSStatus.setText(R.string.auto_backup_gps_status_inactive);
        Drawable icon = DrawableCompat.wrap(DialogUtils.getDrawable(this, R.drawable.ic_clear_black_24dp));
        DrawableCompat.setTint(icon.mutate(), DialogUtils.getThemeColor(this, R.attr.dangerous_action));
        mGPSIcon.setImageDrawable(icon);

        setButtonEnabled(mBackupNow, false);

        setButtonEnabled(mRestoreNow, false);

        mBackupEnabled.setEnabled(false);
        mBackupFrequency.setEnabled(false);
        mBackupOnlyOverWifi.setEnabled(false);

        // Unchecking fires the switch listener only when the state actually changes. The explicit
        // calls below also cover a switch that was already unchecked.
        mBackupEnabled.setChecked(false);
        BackupSettings.setEnabled(false);
        BackupSettings.applySyncSettings(this);
    }

    /**
     * Builds a client for the Drive API with the app-folder scope that reports to this activity,
     * without connecting it.
     */
    private void createApiClient() {
        timber.log.Timber.d("initializeAPIClient");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Drive.API);
        builder.addScope(Drive.SCOPE_APPFOLDER);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);

        apiClient = builder.build();
    }

    @Override
    protected void onStart() {
        super.onStart();

        timber.log.Timber.d("onStart - try to connect");
        // Connects on every start. A null client, as after onGpsUnavailable, is skipped.
        connectApiClient();
    }

    @Override
    protected void onStop() {
        // onStart connects again.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    private void connectApiClient() {
        if (apiClient != null) {
            timber.log.Timber.d("Connecting");
            apiClient.connect();
        }
    }

    /**
     * Set on the first onConnected and never cleared here, so a later reconnection from onStart
     * does not repeat the setup and the listing.
     */
    private boolean connected = false;

    @Override
    public void onConnected(Bundle bundle) {
        timber.log.Timber.d("GPS Available!");
        if (!connected) {
            connected = true;
            showGpsActive();
            requestBackupMetadata();
        }
    }

    /**
     * A listing is skipped while one is in flight or while the client is not connected, but the
     * debug text is rebuilt either way.
     */
    @OnClick(R.id.refresh_info)
    public void onRefresh() {
        requestBackupMetadata();
        updateDebugInfo();
    }

    /**
     * A call made while a listing is in flight, or without a connected client, does nothing.
     */
    private void requestBackupMetadata() {
        if (!refreshing && apiClient != null && apiClient.isConnected()) {
            refreshing = true;
            // Lists the children of the app folder; the result reaches showLastBackup through
            // onResult.
            Drive.DriveApi.getAppFolder(apiClient)
                    .listChildren(apiClient)
                    .setResultCallback(this);
        }
    }

    /**
     * Uses the newest file that RestoreService picks from the listing. When there is none, both
     * texts show the unavailable string and hasLastBackup keeps restore disabled.
     */
    public void showLastBackup(DriveApi.MetadataBufferResult result) {
        Metadata metadata = RestoreService.findNewestMetadata(result);

        if (metadata != null) {
            mLastSize.setText(Formatter.formatFileSize(this, metadata.getFileSize()));
            mLastDate.setText(LocalDateTime.fromDateFields(metadata.getCreatedDate()).toString(DateTimeFormat.shortDateTime()));
            hasLastBackup = true;
        } else {
            mLastDate.setText(R.string.auto_backup_last_backup_unavailable);
            mLastSize.setText(R.string.auto_backup_last_backup_unavailable);
            hasLastBackup = false;
        }
        // The buffer is released only after the size and date have been read from it.
        result.release();
        // updateStatus now sees the new hasLastBackup. refreshing is cleared last, which lets
        // requestBackupMetadata run again.
        updateStatus(saveStatus, loadStatus);
        mRefreshInfo.setVisibility(View.VISIBLE);
        refreshing = false;
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        timber.log.Timber.d("onConnectionFailed");
        // A resolvable failure starts Play's resolution activity under request code 2005, which
        // onActivityResult handles. If that activity cannot be started, or there is no resolution,
        // services are marked unavailable.
        if (connectionResult.hasResolution()) {
            timber.log.Timber.d("onConnectionFailed - With Resolution");
            try {
                connectionResult.startResolutionForResult(this, 2005);
            } catch (Exception e) {
                onGpsUnavailable();
            }
        } else {
            timber.log.Timber.d("onConnectionFailed - No Resolution");
            onGpsUnavailable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("onActivityResult");
        switch (requestCode) {
            case 2005:
                // A successful result builds the client and connects again, also when Play
                // services were missing at launch and no client was built. Every other outcome
                // disables backup.
                if (resultCode == RESULT_OK) {
                    timber.log.Timber.d("onActivityResult - Initializing/Connecting");
                    createApiClient();
                    connectApiClient();
                } else {
                    onGpsUnavailable();
                }
                break;
        }
    }

    @Override
    public void startActivityForResult(Intent data, int requestCode, Bundle options) {
        timber.log.Timber.d("startActivityForResult");
        // A null intent is replaced with an empty one before it is handed to the framework.
        super.startActivityForResult(data == null ? new Intent() : data, requestCode, options);
    }

    /**
     * Requests an expedited manual sync for the app's account and authority, with no retries. The
     * requested flag is set first, and while it stays set updateStatus keeps the backup button
     * disabled.
     */
    @OnClick(R.id.trigger_backup)
    public void onTriggerBackup() {
        timber.log.Timber.d("Sync requested");
        setButtonEnabled(mBackupNow, false);

        BackupSettings.setBackupRequested(true);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, true);
        ContentResolver.requestSync(CalendarApp.getAccount(this, false), this.getString(R.string.content_authority), extras);
    }

    /**
     * The restore itself runs elsewhere. This screen follows it through BackupLoadStatus events,
     * which show the blocking dialog.
     */
    @OnClick(R.id.trigger_restore)
    public void onTriggerRestore() {
        RestoreReceiver.sendRestoreBroadcast();
    }

    /**
     * becameFinished is true only on a change from unfinished to finished. A new listing is then
     * fetched, and showLastBackup calls updateStatus. If that listing is skipped because one is in
     * flight or the client is not connected, this event leaves the UI as it was.
     */
    @com.squareup.otto.Subscribe
    public void onBackupSaveStatusChange(BackupSaveStatus status) {
        boolean becameFinished = status.hasFinished() && !this.saveStatus.hasFinished();
        saveStatus = status;
        if (becameFinished) {
            requestBackupMetadata(); // This will trigger an UI update too
        } else {
            updateStatus(status, loadStatus);
        }
    }

    @com.squareup.otto.Subscribe
    public void onBackupLoadStatusChange(BackupLoadStatus status) {
        loadStatus = status;
        updateStatus(saveStatus, status);
    }

    /**
     * While a save runs, the progress spinner shows and both buttons are locked. After it ends,
     * the failure icon and the save message appear only if the icon was hidden, so the toast shows
     * once per failure. Backup is enabled unless a requested backup is still pending. Restore is
     * enabled only when a backup is known and no load is running; a running load shows the
     * blocking dialog instead.
     */
    public void updateStatus(BackupSaveStatus saveStatus, BackupLoadStatus loadStatus) {
        if (saveStatus.hasFinished()) {
            mCurrentBackupInProgress.setVisibility(View.GONE);
            if (saveStatus.hasFailed() && mCurrentBackupFailed.getVisibility() == View.GONE) {
                mCurrentBackupFailed.setVisibility(View.VISIBLE);

                if (saveStatus.getMessage() != null) {
                    // Show the toast only once, the last time we load this data
                    Toast.makeText(this, saveStatus.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else if (!saveStatus.hasFailed()) {
                mCurrentBackupFailed.setVisibility(View.GONE);
            }

            setButtonEnabled(mBackupNow, !BackupSettings.isBackupRequested());

            if (hasLastBackup && !loadStatus.isRunning()) {
                setButtonEnabled(mRestoreNow, true);

                // A showing dialog means this screen saw the restore running, so the load message
                // is toasted only when it closes.
                if (restoreDialog.isShowing()) {
                    restoreDialog.dismiss();

                    if (loadStatus.getMessage() != null) {
                        // Show the toast only once, the last time we load this data
                        Toast.makeText(this, loadStatus.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setButtonEnabled(mRestoreNow, false);

                if (loadStatus.isRunning()) {
                    // We are dialog blocking here
                    restoreDialog.show();
                }
            }

        } else {
            mCurrentBackupInProgress.setVisibility(View.VISIBLE);
            mCurrentBackupFailed.setVisibility(View.GONE);

            setButtonEnabled(mBackupNow, false);
            setButtonEnabled(mRestoreNow, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (restoreDialog != null) {
          restoreDialog.dismiss();
        }
    }
}
