/*
 * Builds the settings screen from the preferences XML and wires its actions: backup, CSV export
 * and backup import, plus change listeners on several toggle and reminder preferences. Backup
 * copies the tracker.db file into a zip in the app's files directory and hands the zip to
 * CalendarUtils.shareFile. Import opens a zip picker. Its result arrives in onActivityResult with
 * request code 1, which runs restoreFromStream, reloadAfterRestore and onRestoreFinished in that
 * order. CSV export starts loader 12 over the CalendarUtils date range. When the load finishes,
 * the loader is destroyed and the instances are written by CalendarUtils.exportEventsToCsv.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import com.melritia.calendartracker.data.TrackerDatabaseHelper;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.preferences.TimePreference;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class SettingsFragment extends PreferenceFragmentCompat implements LoaderManager.LoaderCallbacks {
    CheckBoxPreference showNextReminderPreference;
    CheckBoxPreference showAllRemindersPreference;

    public SettingsFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Passes null as the root key, so the whole preference tree is loaded whatever rootKey
        // holds.
        this.setPreferencesFromResource(R.xml.preferences, null);

        // When CalendarUtils.isLdtsEnabled is false, the theme list gets its entries and values
        // from the appTheme arrays instead.
        if (!CalendarUtils.isLdtsEnabled()) {
            ListPreference preference = (ListPreference) this.findPreference("theme");
            preference.setEntries(R.array.appThemeEntries);
            preference.setEntryValues(R.array.appThemeValues);
        }

        // Each key looked up here must exist in R.xml.preferences with the type it is cast to.
        // Otherwise setup fails with a null dereference or ClassCastException.
        Preference backupPreference = this.findPreference("backup");
        backupPreference.setOnPreferenceClickListener(new BackupClickListener(this));

        Preference csvExportPreference = this.findPreference("csv_export");
        csvExportPreference.setOnPreferenceClickListener(new CsvExportClickListener(this));

        Preference importPreference = this.findPreference("backup_import");
        importPreference.setOnPreferenceClickListener(new BackupImportClickListener(this));

        CheckBoxPreference analyticsEnabledPreference = (CheckBoxPreference) this.findPreference("google_analytics");
        analyticsEnabledPreference.setOnPreferenceChangeListener(new AppOptOutPreferenceListener(this));

        CheckBoxPreference crashlyticsEnabledPreference = (CheckBoxPreference) this.findPreference("crashlytics");
        crashlyticsEnabledPreference.setOnPreferenceChangeListener(new CalendarAppToggleListener(this));

        TimePreference commonReminderTimePref = (TimePreference) this.findPreference("common_reminder_time");
        commonReminderTimePref.setOnPreferenceChangeListener(new UpdateRecurrencesPreferenceListener(this));

        showNextReminderPreference = (CheckBoxPreference) this.findPreference("show_next_reminder");
        showAllRemindersPreference = (CheckBoxPreference) this.findPreference("show_all_reminders");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // show_all_reminders starts enabled only when show_next_reminder is on. An unset value
        // counts as on, because the default is true.
        showAllRemindersPreference.setEnabled(preferences.getBoolean("show_next_reminder", true));
        showNextReminderPreference.setOnPreferenceChangeListener(new PreferenceEnableToggleListener(this));
    }

    final void loadEventInstances() {
        // initLoader reuses an existing loader with id 12 rather than starting another. Because
        // the export destroys it afterwards, each click runs a fresh load.
        this.getLoaderManager().initLoader(12, null, this);
    }

    public static PreferenceFragmentCompat newInstance() {
        return new SettingsFragment();
    }

    void backupDatabase() {
        ZipOutputStream zos = null;
        FileInputStream fis = null;
        FileChannel src = null;
        File sharedFile = null;
        try {
            // Reads the database file directly from its on-disk path.
            File file = CalendarApp.getAppContext().getDatabasePath("tracker.db");
            fis = new FileInputStream(file);

            src = fis.getChannel();
            String zipFileName = "trackendar_backup.zip";
            // The zip name is fixed, so each backup overwrites the previous one in
            // files/last_backup.
            File directory = new File(getActivity().getFilesDir(), "last_backup");

            if (directory != null) {
                // The mkdirs result is ignored and existence is checked instead, so an already
                // existing directory also passes.
                directory.mkdirs();
                if (directory.exists()) {
                    File zipFile = new File(directory, zipFileName);

                    zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
                    // The whole database is read into one heap buffer sized from the channel and
                    // written as the single entry backup.db, the name restoreFromStream looks for.
                    ByteBuffer bb = ByteBuffer.allocate((int) src.size());
                    src.read(bb);
                    ZipEntry zipEntry = new ZipEntry("backup.db");
                    zos.putNextEntry(zipEntry);
                    zos.write(bb.array());
                    bb.clear();
                    // Set only after the entry bytes are written; the sharing step after the
                    // finally block reads it.
                    sharedFile = zipFile;
                } else {
                    Toast.makeText(getActivity(), R.string.backup_directory_error, Toast.LENGTH_SHORT).show();
                    timber.log.Timber.e("Can't create directory");
                }
            } else {
                Toast.makeText(getActivity(), R.string.backup_directory_error, Toast.LENGTH_SHORT).show();
                timber.log.Timber.e("Can't get directory");
            }
        } catch (IOException e) {
            // Any IOException ends the backup with a toast and a log line. sharedFile stays null,
            // so nothing is shared.
            Toast.makeText(getActivity(), R.string.backup_general_error, Toast.LENGTH_SHORT).show();
            timber.log.Timber.e("Can't backup: " + e.toString() + CalendarUtils.stackTraceToString(e));
        } finally {
            if (zos != null) {
                try {
                    // closeEntry then close finishes the zip. Errors here are only printed.
                    zos.closeEntry();
                    zos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // src is assigned on the line after fis, so a non-null fis means there is a channel to
            // close.
            if (fis != null) {

                try {
                    src.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The backup is only shared once the zip file has been closed
        if (sharedFile != null) {
            // A null message means the share started. Otherwise the message is shown as a long
            // toast.
            String errorMessage = CalendarUtils.shareFile(getActivity(), sharedFile, "application/zip");
            if (errorMessage != null) {
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Request code 1 is the one importBackup uses. Every other case, a cancelled pick
        // included, ends in the error toast of the else branch.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = resultData.getData();
            ContentResolver resolver = getActivity().getContentResolver();

            try {
                // restoreFromStream closes this stream, because closing its ZipInputStream also
                // closes the wrapped streams. A null stream ends here with no toast.
                InputStream is = resolver.openInputStream(uri);

                if (is != null) {
                    // A false result leaves the database file untouched, and the method returns
                    // before any reload.
                    if (!restoreFromStream(is)) {
                            Toast.makeText(getActivity(), R.string.restore_general_error, Toast.LENGTH_SHORT).show();
                            timber.log.Timber.e("Wrong file");
                            return;
                    }

                    // The schema upgrade and rescheduling run first, then the preference flag
                    // flips, then the success toast shows.
                    reloadAfterRestore(getActivity());
                    onRestoreFinished(getActivity());
                    Toast.makeText(getActivity(), R.string.restore_success, Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                Toast.makeText(getActivity(), R.string.restore_general_error, Toast.LENGTH_SHORT).show();
                timber.log.Timber.e("Can't find file: " + e.toString() + CalendarUtils.stackTraceToString(e));
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.restore_general_error, Toast.LENGTH_SHORT).show();
                timber.log.Timber.e("Can't restore: " + e.toString() + CalendarUtils.stackTraceToString(e));
            }
        } else {
            Toast.makeText(getActivity(), R.string.restore_general_error, Toast.LENGTH_SHORT).show();
            timber.log.Timber.e("Result Not OK ");
        }
    }

    /**
     * Replaces the database with the backup.db of a backup zip. Returns false, leaving the data as
     * it is, when the stream holds no zip entry or the zip's first entry is another file.
     * RestoreService restores through here too (DialogUtils.restoreFromStream).
     */
    static boolean restoreFromStream(InputStream is) throws IOException {
            // The restored bytes overwrite the database file at its usual path.
            File targetFile = CalendarApp.getAppContext().getDatabasePath("tracker.db");
            ZipInputStream zis = null;
            FileOutputStream fos = null;

            try {
                    zis = new ZipInputStream(new BufferedInputStream(is));
                    final byte[] buffer = new byte[1024];
                    // Only the first entry is checked; any entries after it are ignored.
                    ZipEntry entry = zis.getNextEntry();

                    int count;

                    // The name match ignores case, so an entry named BACKUP.DB is also accepted.
                    if (entry != null && entry.getName().equalsIgnoreCase("backup.db")) {
                        // Opening this stream truncates the database file, which happens only
                        // after the entry name matched.
                        fos = new FileOutputStream(targetFile);
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // copies just the backup.db bytes, 1024 at a time.
                        while ((count = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                        fos.close();
                    } else {
                        return false;
                    }
                    zis.close();
            } finally {
                // The finally block closes both streams on every exit, including the false return.
                // IOExceptions from reading still propagate to the caller.
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (fos != null) {

                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return true;
    }

    /** After a restore: upgrades the restored database and recomputes the scheduling data. */
    static void reloadAfterRestore(Context context) {
                    // Opens the restored file through the app's helper so its version can be
                    // checked.
                    TrackerDatabaseHelper myDbHelper = new TrackerDatabaseHelper(context);
                    SQLiteDatabase db = myDbHelper.getWritableDatabase();
                    // The target version is fixed at 3. For example, a backup at version 2 gets
                    // onUpgrade(db, 2, 3), while version 3 or higher is left as is.
                    int newVersion = 3;
                    if (db.getVersion() < newVersion) {
                        myDbHelper.onUpgrade(db, db.getVersion(), newVersion);
                    }
                    db.close();

                    // Runs after the database is closed, so the recompute works on the restored
                    // data.
                    CalculateAndScheduleNextAlarmReceiver.updateCalendarData();
    }

    /** Tells the "backup_import" preference listeners that the data was replaced. */
    static void onRestoreFinished(Context context) {
                    // The stored value is flipped rather than set, so it changes on every restore.
                    // For example, false becomes true, and the next restore turns it back to
                    // false.
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean editedData = defaultSharedPreferences.getBoolean("backup_import", false);
                    defaultSharedPreferences.edit().putBoolean("backup_import", !editedData).apply();
    }

    void importBackup() {
        // GET_CONTENT with the OPENABLE category asks for content that openInputStream can read,
        // limited to the zip type.
        Intent intent = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType("application/zip");
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resolvInfoList = packageManager.queryIntentActivities(intent, 0);

        // Checks for a handler first, since starting an intent no activity can handle would throw
        // ActivityNotFoundException.
        if (resolvInfoList.size() > 0) {
            this.startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getActivity(), this.getString(R.string.no_program_to_handle_file_type) + " ( " + "application/zip" + " ) ", Toast.LENGTH_LONG).show();
            timber.log.Timber.e("Can't handle zip files");
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Ignores id and args and loads instances from CalendarUtils.minDate to
        // CalendarUtils.maxDate.
        return EventInstance.getEventInstanceListLoader(this.getActivity(), CalendarUtils.minDate, CalendarUtils.maxDate, false);
    }

    public void onEventInstancesLoaded(Loader loader, List instanceList) {
        // Exported once per request: the loader would otherwise export again on each data change.
        this.getLoaderManager().destroyLoader(12);
        // A null message means no toast.
        String errorMessage = CalendarUtils.exportEventsToCsv(this.getActivity(), instanceList);
        if (errorMessage != null) {
            Toast.makeText(this.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader's data is treated as a List of event instances.
        this.onEventInstancesLoaded(loader, (List) data);
    }

    /**
     * Nothing from the loader is kept, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }
}
