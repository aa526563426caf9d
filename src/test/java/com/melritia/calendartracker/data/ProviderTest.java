/*
 * Exercises TrackerProvider and the SQLite schema behind it through the ContentResolver and the
 * model classes, the way the screens reach them. Fixtures go in as raw ContentValues through
 * insertEvent and insertInstance, and reads come back through the model's loaders, whose
 * loadInBackground is called straight on the test thread. setUp makes AsyncTask work run inline,
 * and idle drains the main looper after model saves so their completion steps have run before the
 * next read. The tests cover inclusive date ranges, value statistics and habit streaks, report
 * persistence, archive and category filtering, and upgrading a version 1 database.
 */
package com.melritia.calendartracker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.model.Category;
import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.HabitEventInstance;
import com.melritia.calendartracker.model.Report;
import com.melritia.calendartracker.model.ReportItem;
import com.melritia.calendartracker.model.ValueEventInstance;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

/** The provider and database the screens stand on, used through the resolver and the model as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private Context context;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        // Replacing the executor with Runnable::run makes AsyncTask background work run on the
        // calling thread, so a save's database writes are done when the call returns; anything
        // posted back to the main looper still needs idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void instanceRangeHoldsBothBoundsAndNothingOutside() {
        // Zero for both statistic settings leaves the event with no statistics.
        int event = insertEvent("Walk", "OCCURRENCE", 0, 0);
        // One second on either side of each bound plus one date inside; the expected list shows
        // both bounds are inclusive and both neighbours excluded.
        for (String date : new String[]{"2026-03-09 23:59:59", "2026-03-10 00:00:00", "2026-03-15 12:00:00",
                "2026-03-20 00:00:00", "2026-03-20 00:00:01"}) {
            insertInstance(event, date, null, 0, "2026-03-01 08:00:00");
        }

        // loadInBackground is called directly, bypassing the loader manager, so the query runs on
        // the test thread.
        List<EventInstance> loaded = EventInstance.getEventInstanceListLoader(context,
                utc("2026-03-10 00:00:00"), utc("2026-03-20 00:00:00"), false).loadInBackground();

        List<String> dates = new ArrayList<>();
        for (EventInstance instance : loaded) {
            dates.add(CalendarUtils.formatDateTime(instance.getDate()));
        }
        assertEquals(Arrays.asList("2026-03-10 00:00:00", "2026-03-15 12:00:00", "2026-03-20 00:00:00"), dates);
    }

    @Test
    public void statisticsKeepTheirDateBoundsAndStreaksCountDoneRuns() {
        // Both statistic settings are monthly, one a sum and one an average; they become the two
        // stats each VALUE instance carries.
        int value = insertEvent("Weight", "VALUE", Event.MONTHLY | Event.SUM, Event.MONTHLY | Event.AVERAGE);
        // value and value_scale store a decimal as an unscaled integer and a scale: 15 at scale 1
        // is 1.5, 225 at scale 2 is 2.25, 4 at scale 0 is 4.
        insertInstance(value, "2026-02-28 00:00:00", 100L, 0, "2026-02-28 08:00:00");
        insertInstance(value, "2026-03-01 00:00:00", 15L, 1, "2026-03-01 08:00:00");
        insertInstance(value, "2026-03-05 00:00:00", 4L, 0, "2026-03-05 08:00:00");
        insertInstance(value, "2026-03-10 00:00:00", 225L, 2, "2026-03-10 08:00:00");
        insertInstance(value, "2026-03-10 00:00:00", 10L, 0, "2026-03-10 09:00:00");

        // March up to the 10th, counting only what existed at 08:30 that day
        Calendar from = utc("2026-03-01 00:00:00");
        Calendar to = utc("2026-03-10 00:00:00");
        Calendar top = utc("2026-03-10 08:30:00");
        // Inside the dates and created by 08:30 on the 10th are 1.5, 4 and 2.25, so sum 7.75,
        // average 7.75 / 3, peak 4, minimum 1.5 and count 3; the 100 falls before from, and the 10
        // was created at 09:00, after top.
        assertEquals(7.75, stat(value, from, to, top, Event.SUM), 1e-9);
        assertEquals(7.75 / 3, stat(value, from, to, top, Event.AVERAGE), 1e-9);
        assertEquals(4, stat(value, from, to, top, Event.PEAK), 1e-9);
        assertEquals(1.5, stat(value, from, to, top, Event.MINIMUM), 1e-9);
        assertEquals(3, stat(value, from, to, top, Event.COUNT), 1e-9);
        // From minDate with top at 09:00 every row counts, 100 + 1.5 + 4 + 2.25 + 10 = 117.75,
        // which shows a row created exactly at top is included.
        assertEquals(117.75, stat(value, CalendarUtils.minDate, to, utc("2026-03-10 09:00:00"), Event.SUM), 1e-9);

        // Each VALUE instance carries its event's statistics up to itself
        List<EventInstance> values = EventInstance.getEventInstanceListLoader(context,
                utc("2026-03-10 00:00:00"), utc("2026-03-10 00:00:00"), true).loadInBackground();
        // Both rows on the 10th come back, the 2.25 first; each monthly sum stops at the
        // instance's own creation time: 1.5 + 4 + 2.25 = 7.75 for the first, plus 10 = 17.75 for
        // the second.
        ValueEventInstance first = (ValueEventInstance) values.get(0);
        // The scale survives the read, since BigDecimal equality would fail for 2.250.
        assertEquals(new BigDecimal("2.25"), first.getValue());
        assertEquals(2, first.getStats().size());
        assertEquals("Monthly sum", first.getStats().get(0).getName());
        assertEquals(7.75, first.getStats().get(0).getValue().doubleValue(), 1e-9);
        assertEquals(17.75, ((ValueEventInstance) values.get(1)).getStats().get(0).getValue().doubleValue(), 1e-9);

        // Habit statuses, 1 = done: 1 Mar skipped, 2-4 done, 5 skipped, 6-7 done
        int habit = insertEvent("Read", "HABIT", 0, 0);
        // The status goes in the value column, one instance per day at 20:00.
        int[] statuses = {0, 1, 1, 1, 0, 1, 1};
        for (int day = 1; day <= 7; day++) {
            insertInstance(habit, "2026-03-0" + day + " 00:00:00", (long) statuses[day - 1], 0, "2026-03-0" + day + " 20:00:00");
        }
        List<HabitEventInstance> habits = new ArrayList<>();
        List<EventInstance> all = EventInstance.getEventInstanceListLoader(context,
                utc("2026-03-01 00:00:00"), utc("2026-03-07 00:00:00"), true).loadInBackground();
        for (EventInstance instance : all) {
            if (instance instanceof HabitEventInstance) {
                habits.add((HabitEventInstance) instance);
            }
        }
        // On the 4th the run from the 2nd gives both a current and a maximum streak of 3; on the
        // 7th the run restarted on the 6th gives current 2 while the maximum stays 3.
        HabitEventInstance fourth = habits.get(3);
        HabitEventInstance last = habits.get(6);
        assertEquals(3, fourth.getMaxStreak());
        assertEquals(3, fourth.getCurrentStreak());
        assertEquals(3, last.getMaxStreak());
        assertEquals(2, last.getCurrentStreak());
        // The last occurrences are listed newest first: the 7th back to the 1st gives 1, 1, 0, 1,
        // 1, 1, 0.
        assertEquals(Arrays.asList(1, 1, 0, 1, 1, 1, 0), last.getLastOccurrences());
    }

    @Test
    public void savedReportReadsBackWholeAndIsReplacedAndDeleted() {
        insertEvent("Weight", "VALUE", 0, 0);
        insertEvent("Read", "HABIT", 0, 0);
        List<Event> events = Event.getAllSync();
        Report report = new Report("Spring", Report.WEEKS, false, new LocalDate(2026, 3, 1), new LocalDate(2026, 5, 31), Report.NONE, 0, true);
        ReportItem valueItem = new ReportItem(events.get(0), Event.SUM, 1, true);
        valueItem.setColor(0xFF3F51B5);
        valueItem.setChartType(ReportItem.BAR);
        ReportItem habitItem = new ReportItem(events.get(1), Event.COUNT, HabitEventInstance.SKIPPED, false);
        report.getItems().add(valueItem);
        report.getItems().add(habitItem);

        // The save gets its id and writes through the provider; idle lets any completion posted to
        // the main looper finish before reading.
        report.save();
        idle();
        // A saved report no longer carries the unsaved marker id.
        assertNotEquals(Report.UNSAVED_ID, report.getId());
        Report read = readReports(events).get(0);
        assertEquals(report.getId(), read.getId());
        assertEquals("Spring", read.getReportName());
        assertEquals(Report.WEEKS, read.getGroupBy());
        assertEquals(false, read.getAll());
        assertEquals(new LocalDate(2026, 3, 1), read.getFrom());
        assertEquals(new LocalDate(2026, 5, 31), read.getTo());
        assertEquals(Report.NONE, read.getAgoUnit());
        assertEquals(true, read.shouldNormalizeChart());
        // The items come back equal and in saved order.
        assertEquals(Arrays.asList(valueItem, habitItem), read.getItems());

        // Saving the same object again after the changes replaces the stored report instead of
        // adding one: a single report remains, with the new period and only the habit item.
        report.setTimeAgoAndUnit(Report.MONTHS, 3);
        report.setItems(Arrays.asList(habitItem));
        report.save();
        idle();
        List<Report> reports = readReports(events);
        assertEquals(1, reports.size());
        assertEquals(Report.MONTHS, reports.get(0).getAgoUnit());
        assertEquals(3, reports.get(0).getAgoValue());
        assertEquals(Arrays.asList(habitItem), reports.get(0).getItems());

        // Deleting the report also removes its rows in reportItem, which the direct table count
        // confirms.
        report.delete();
        idle();
        assertEquals(0, readReports(events).size());
        assertEquals(0, count("reportItem"));
    }

    @Test
    public void eventListHidesArchivedEventsAndKeepsToItsCategory() {
        insertEvent("Walk", "OCCURRENCE", 0, 0);
        int archived = insertEvent("Old walk", "OCCURRENCE", 0, 0);
        ContentValues values = new ContentValues();
        values.put("archived", 1);
        // Archiving is a plain update of the event row through its URI.
        resolver.update(EventUris.buildEventUri(archived), values, null, null);
        values = new ContentValues();
        values.put("name", "Sport");
        // The new category's id is the last path segment of the URI insert returns.
        int category = Integer.parseInt(resolver.insert(CategoryUris.categoryUri, values).getLastPathSegment());
        values = new ContentValues();
        values.put("cat_id", category);
        // Inserting on the event-category URI links the archived event to the new category.
        resolver.insert(EventUris.buildEventCategoryUri(archived), values);

        // The All category's id lists events from every category.
        int all = Category.getCategoryAll().getId();
        // Without the archived flag only the live event is listed; with it both are, with Old walk
        // first even though Walk was inserted first.
        assertEquals(Arrays.asList("Walk"), names(Event.getListLoader(context, all, false)));
        assertEquals(Arrays.asList("Old walk", "Walk"), names(Event.getListLoader(context, all, true)));
        // A real category id keeps the list to events linked to it.
        assertEquals(Arrays.asList("Old walk"), names(Event.getListLoader(context, category, true)));
    }

    @Test
    public void versionOneDatabaseUpgradesKeepingItsDataToTheCreatedSchema() {
        // The version 1 file is written at the app's database path before anything opens it, so
        // the first open through the model finds version 1 and runs the helper's upgrade.
        File file = context.getDatabasePath("tracker.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE categories (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        old.execSQL("CREATE TABLE events (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, type TEXT NOT NULL,"
                + " icon_id TEXT, icon_type TEXT, icon_color TEXT, value_type_vis_1 INTEGER, value_type_vis_2 INTEGER,"
                + " value_type_vis_3 INTEGER, weekday_recurrence INTEGER, interval_recurrence_value INTEGER,"
                + " interval_recurrence_type INTEGER, created_on TEXT NOT NULL, lastUpdate TEXT NOT NULL)");
        old.execSQL("CREATE TABLE instances (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                + " value INTEGER, value_scale INTEGER, note TEXT, date TEXT NOT NULL, created_on TEXT NOT NULL,"
                + " lastUpdate TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events (_id) ON DELETE CASCADE)");
        old.execSQL("CREATE TABLE event_category (event_id INTEGER NOT NULL, cat_id INTEGER NOT NULL,"
                + " FOREIGN KEY (event_id) REFERENCES events (_id) FOREIGN KEY (cat_id) REFERENCES categories (_id),"
                + " PRIMARY KEY (event_id,cat_id))");
        old.execSQL("CREATE INDEX eventId ON instances (event_id)");
        old.execSQL("INSERT INTO categories (name) VALUES ('All')");
        old.execSQL("INSERT INTO events (name, type, icon_type, icon_color, value_type_vis_1, value_type_vis_2, value_type_vis_3,"
                + " weekday_recurrence, interval_recurrence_value, interval_recurrence_type, created_on, lastUpdate)"
                + " VALUES ('Run', 'VALUE', 'BUILTIN', '#607D8B', 0, 0, 0, 0, 0, 16, '2025-05-01 10:00:00', '2025-05-01 10:00:00')");
        old.execSQL("INSERT INTO instances (event_id, value, value_scale, note, date, created_on, lastUpdate)"
                + " VALUES (1, 42, 0, 'old', '2025-06-01 00:00:00', '2025-06-01 10:00:00', '2025-06-01 10:00:00')");
        // Version 1 is what makes the helper upgrade this file instead of creating a new one.
        old.setVersion(1);
        old.close();

        // This first read through the provider opens the file, so the upgrade runs here.
        Event event = Event.getSingleSync(context, 1);
        assertEquals("Run", event.getName());
        // hasInstances must reflect the instance row carried over from the old tables.
        assertTrue(event.hasInstances());
        ValueEventInstance instance = (ValueEventInstance) EventInstance.getEventInstanceListLoader(context,
                utc("2025-06-01 00:00:00"), utc("2025-06-01 00:00:00"), false).loadInBackground().get(0);
        assertEquals(new BigDecimal(42), instance.getValue());
        assertEquals("old", instance.getNote());
        // The old schema has no local creation column, so the upgrade must derive it from
        // created_on; the expected value is that UTC time moved into the default time zone.
        Calendar createdOn = utc("2025-06-01 10:00:00");
        createdOn.setTimeZone(TimeZone.getDefault());
        assertEquals(new DateTime(createdOn).toLocalDateTime().toString(), instance.getCreatedOnLocal().toString());

        // A fresh in-memory database built by onCreate is the reference for what the upgraded file
        // must look like.
        SQLiteDatabase created = SQLiteDatabase.create(null);
        new TrackerDatabaseHelper(context).onCreate(created);
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Equal maps mean the upgrade ends with the same tables, column names and indexes as a
        // fresh install; column types and order are not compared.
        assertEquals(schema(created), schema(upgraded));
        upgraded.close();
    }

    /**
     * Fills every column the events insert needs and returns the new row id from the URI's last
     * path segment.
     */
    private int insertEvent(String name, String type, int stat1, int stat2) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("type", type);
        v.put("icon_type", "BUILTIN");
        v.put("icon_color", "#607D8B");
        v.put("value_type_vis_1", stat1);
        v.put("value_type_vis_2", stat2);
        v.put("value_type_vis_3", 0);
        v.put("weekday_recurrence", 0);
        v.put("interval_recurrence_value", 0);
        v.put("interval_recurrence_type", 16);
        v.put("created_on", "2026-01-01 08:00:00");
        v.put("lastUpdate", "2026-01-01 08:00:00");
        return Integer.parseInt(resolver.insert(EventUris.eventUri, v).getLastPathSegment());
    }

    /**
     * A null value also gets a null scale; the local columns copy createdOn with a T between date
     * and time.
     */
    private void insertInstance(int event, String date, Long value, int scale, String createdOn) {
        ContentValues v = new ContentValues();
        v.put("event_id", event);
        v.put("date", date);
        v.put("value", value);
        v.put("value_scale", value == null ? null : scale);
        v.put("created_on", createdOn);
        v.put("lastUpdate", createdOn);
        v.put("created_on_local", createdOn.replace(' ', 'T'));
        v.put("last_update_local", createdOn.replace(' ', 'T'));
        resolver.insert(InstanceUris.instanceUri, v);
    }

    private static List<String> names(Loader<List<Event>> loader) {
        List<String> names = new ArrayList<>();
        // The event loaders are AsyncTaskLoaders, so the cast lets the test call loadInBackground
        // directly.
        for (Event event : ((AsyncTaskLoader<List<Event>>) loader).loadInBackground()) {
            names.add(event.getName());
        }
        return names;
    }

    private static Calendar utc(String text) {
        return CalendarUtils.parseDate(text);
    }

    private double stat(int event, Calendar from, Calendar to, Calendar top, int operation) {
        // from and to bound the instance dates and top bounds creation time, as the statistics
        // test shows; the single number in the result is returned as a double.
        return Event.getQueryResultAndClose(resolver.query(
                EventStatisticsContract.buildStatisticsUri(event, from, to, top, operation), null, null, null, null)).doubleValue();
    }

    private List<Report> readReports(List<Event> events) {
        // Reports are read partly from the cursor, completed against the given events, and the
        // cursor is closed after.
        Cursor cursor = Report.getReports(context).loadInBackground();
        List<Report> reports = Report.completeAndFilterWithEvents(Report.readPartial(cursor), events);
        cursor.close();
        return reports;
    }

    private int count(String table) {
        // A new helper each call reads the same file the provider writes.
        try (Cursor c = new TrackerDatabaseHelper(context).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Table name to its sorted column names, and each index with its table. */
    private static TreeMap<String, String> schema(SQLiteDatabase db) {
        TreeMap<String, String> schema = new TreeMap<>();
        // sqlite_ internal tables and the android_metadata table are left out, so only the app's
        // own schema is compared.
        try (Cursor c = db.rawQuery("SELECT type, name, tbl_name FROM sqlite_master WHERE name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (c.moveToNext()) {
                // Indexes map to the table they belong to, so an index that is missing or on
                // another table changes the map.
                if (c.getString(0).equals("index")) {
                    schema.put("index " + c.getString(1), c.getString(2));
                    continue;
                }
                List<String> columns = new ArrayList<>();
                try (Cursor info = db.rawQuery("PRAGMA table_info(" + c.getString(1) + ")", null)) {
                    while (info.moveToNext()) {
                        columns.add(info.getString(1));
                    }
                }
                // Sorting makes column order irrelevant, since an upgrade that adds columns
                // appends them after the old ones.
                columns.sort(null);
                schema.put(c.getString(1), columns.toString());
            }
        }
        return schema;
    }

    private static void idle() {
        // Runs everything queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
