package com.melritia.calendartracker;

import static com.melritia.calendartracker.SettingsTest.click;
import static com.melritia.calendartracker.SettingsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.melritia.calendartracker.backup.BackupSettings;
import com.melritia.calendartracker.data.TrackerDatabaseHelper;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.Recurrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Local backup and import, the CSV export of all data, and the auto-backup screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The background part of every AsyncTask runs on the calling thread. Results posted to the
        // main looper still need idle() to arrive.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the paths of the first test's files folder; each test has its own.
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        // Reads a private static field by name through reflection, so this depends on the support
        // library keeping that field.
        pathCache.setAccessible(true);
        ((Map<?, ?>) pathCache.get(null)).clear();
        // Apps that take shared files and that pick a zip file.
        ComponentName handler = new ComponentName("org.example.files", "org.example.files.FilesActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
        // The content scheme matches the URIs FileProvider hands out for the shared backup and CSV
        // files.
        share.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, share);
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker filter matches only the zip type, the type the import asks for.
        pick.addDataType("application/zip");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, pick);
    }

    private static Event dailyEvent(String name) {
        // Starts from the template and makes it recur daily. idle() then runs what save posted, so
        // the row exists before the event is returned.
        Event event = Event.getTemplate();
        event.setName(name);
        event.getRecurrence().setIntervalRecurrence(1, Recurrence.DAILY);
        event.save();
        idle();
        return event;
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        // Opens its own helper instead of going through the provider. Ordering by _id keeps list
        // comparisons stable.
        try (Cursor c = new TrackerDatabaseHelper(app).getReadableDatabase().rawQuery("SELECT name FROM events ORDER BY _id", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    private static Intent nextChooser(Activity activity) {
        // Returns null when nothing was started; otherwise it requires a chooser and returns the
        // intent wrapped inside it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        return started.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Picks the file in the picker the import opened. */
    private static void importFile(SettingsActivity activity, File zip) {
        click(activity, "backup_import");
        // Fails if the import did not start an activity for a result. The zip then comes back as
        // that activity's result data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        idle();
    }

    private File zipOf(String entryName, File content) throws Exception {
        // Always the same file in the cache folder, so each call overwrites the previous zip.
        File zip = new File(app.getCacheDir(), "picked.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry(entryName));
            zos.write(Files.readAllBytes(content.toPath()));
            zos.closeEntry();
        }
        return zip;
    }

    @Test
    public void aBackupImportedAfterTheDataChangedBringsTheDataBackAndRearmsTheAlarm() {
        Event event = dailyEvent("Water the plants");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The backup is written to a fixed path under the files folder and then offered for
        // sharing through a chooser.
        click(activity, "backup");
        File zip = new File(app.getFilesDir(), "last_backup/trackendar_backup.zip");
        assertTrue(zip.exists());
        Intent shared = nextChooser(activity);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        event.delete();
        idle();
        assertEquals(new ArrayList<String>(), eventNames());
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Deleting the only daily event also leaves no alarm, so the alarm found after the import
        // must come from the restore.
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());

        importFile(activity, zip);

        assertEquals(app.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
        List<String> expected = new ArrayList<>();
        expected.add("Water the plants");
        assertEquals(expected, eventNames());
        assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm());
    }

    @Test
    public void aFileThatIsNotAZipOrAZipHoldingAnotherFileIsRefusedAndTheDataStays() throws Exception {
        dailyEvent("Water the plants");
        File other = new File(app.getCacheDir(), "notes.txt");
        Files.write(other.toPath(), "not a database".getBytes());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<String> expected = new ArrayList<>();
        expected.add("Water the plants");

        // First a plain text file, then a zip whose only entry has another name; both must be
        // refused.
        importFile(activity, other);
        assertEquals(app.getString(R.string.restore_general_error), ShadowToast.getTextOfLatestToast());
        assertEquals(expected, eventNames());

        // Without the reset, the next assertion could pass on the toast from the first import.
        ShadowToast.reset();
        importFile(activity, zipOf("notes.txt", other));
        assertEquals(app.getString(R.string.restore_general_error), ShadowToast.getTextOfLatestToast());
        assertEquals(expected, eventNames());
    }

    @Test
    public void aBackupFromAnOlderVersionIsUpgradedOnImport() throws Exception {
        dailyEvent("Swim"); // the app's provider has the current database open
        File old = new File(app.getCacheDir(), "backup.db");
        // Builds a version-1 database by hand, with the old schema and one event that gets _id 1.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, type TEXT NOT NULL,"
                + " icon_id TEXT, icon_type TEXT, icon_color TEXT, value_type_vis_1 INTEGER, value_type_vis_2 INTEGER,"
                + " value_type_vis_3 INTEGER, weekday_recurrence INTEGER, interval_recurrence_value INTEGER,"
                + " interval_recurrence_type INTEGER, created_on TEXT NOT NULL, lastUpdate TEXT NOT NULL)");
        db.execSQL("CREATE TABLE instances (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                + " value INTEGER, value_scale INTEGER, note TEXT, date TEXT NOT NULL, created_on TEXT NOT NULL,"
                + " lastUpdate TEXT NOT NULL)");
        db.execSQL("CREATE TABLE event_category (event_id INTEGER NOT NULL, cat_id INTEGER NOT NULL, PRIMARY KEY (event_id, cat_id))");
        db.execSQL("INSERT INTO events (name, type, icon_type, icon_color, value_type_vis_1, value_type_vis_2, value_type_vis_3,"
                + " weekday_recurrence, interval_recurrence_value, interval_recurrence_type, created_on, lastUpdate)"
                + " VALUES ('Run', 'OCCURRENCE', 'BUILTIN', '#607D8B', 0, 0, 0, 0, 0, 0, '2025-05-01 10:00:00', '2025-05-01 10:00:00')");
        // The version number is what tells the import that the file needs upgrading.
        db.setVersion(1);
        db.close();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The entry is named backup.db, the name the import accepts, unlike notes.txt above.
        importFile(activity, zipOf("backup.db", old));

        assertEquals(app.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
        // Read through the provider, whose connection was open before the import.
        assertEquals("Run", Event.getSingleSync(app, 1).getName());
    }

    @Test
    public void theCsvExportHoldsOneLinePerInstanceAndIsMadeOnce() throws Exception {
        Event event = dailyEvent("Run");
        Calendar day = CalendarUtils.todayCalendar();
        // Instances are created for yesterday and the day before. Each gets a clone because day
        // keeps moving back.
        for (int i = 0; i < 2; i++) {
            day.add(Calendar.DAY_OF_MONTH, -1);
            EventInstance.createInstanceForEvent(event, (Calendar) day.clone()).save();
            idle();
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(activity, "csv_export");
        File csv = new File(app.getFilesDir(), "csv_export/events.csv");
        // Waits until the export file appears, for at most about two seconds.
        settle(csv);

        assertEquals(3, Files.readAllLines(csv.toPath()).size()); // the header and two instances
        assertTrue(nextChooser(activity).getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/events.csv"));

        // A later change of the data exports nothing more.
        EventInstance.createInstanceForEvent(event, CalendarUtils.todayCalendar()).save();
        // With no file to wait for, settle runs all its rounds, giving a second export time to
        // appear if one were made.
        settle(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, Files.readAllLines(csv.toPath()).size());
    }

    /** Lets the loaders, which run on their own threads, finish. */
    private static void settle(File until) throws InterruptedException {
        // The loop stops early only when a file was given and now exists.
        for (int i = 0; i < 100 && (until == null || !until.exists()); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    @Test
    public void theAutoBackupScreenShowsTheServicesInactiveKeepsItsSettingsAndFollowsTheStatus() {
        // These are set before launch, and the recreate below checks that the screen shows them
        // again after recreation.
        BackupSettings.setOnlyOverWifi(false);
        BackupSettings.setFrequency("WEEKLY");
        ActivityController<AutoBackupConfigActivity> controller =
                Robolectric.buildActivity(AutoBackupConfigActivity.class).setup();
        controller.recreate();
        AutoBackupConfigActivity activity = controller.get();

        assertEquals(app.getString(R.string.auto_backup_gps_status_inactive),
                ((TextView) activity.findViewById(R.id.google_play_services_status)).getText().toString());
        assertFalse(((android.widget.CompoundButton) activity.findViewById(R.id.backup_is_enabled)).isChecked());
        assertFalse(((android.widget.CompoundButton) activity.findViewById(R.id.only_wifi)).isChecked());
        // Position 1 of the frequency spinner corresponds to the WEEKLY setting above.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.frequency)).getSelectedItemPosition()); // weekly
        String authority = app.getString(R.string.content_authority);
        // Auto-backup is off, so no periodic sync may be registered for the account.
        assertTrue(ContentResolver.getPeriodicSyncs(CalendarApp.getAccount(app, false), authority).isEmpty());

        // A save status carrying a message is shown as a toast.
        EventBus.getInstance().post(new BackupSaveStatus(true, true, "Upload failed"));
        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
        EventBus.getInstance().post(new BackupLoadStatus(false, false, null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.current_backup_failed).getVisibility());

        View backupNow = activity.findViewById(R.id.trigger_backup);
        assertTrue(backupNow.isEnabled());
        // One tap must record the request, disable the button and ask for exactly one sync.
        backupNow.performClick();
        assertTrue(BackupSettings.isBackupRequested());
        assertFalse(backupNow.isEnabled());
        assertEquals(1, ShadowContentResolver.getStatus(CalendarApp.getAccount(app, false), authority).syncRequests);
        EventBus.getInstance().post(new BackupSaveStatus(false, false, null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.current_backup_in_progress).getVisibility());
        idle(); // runs ButterKnife's re-enabling of clicks, which the tap above posted
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }
}
