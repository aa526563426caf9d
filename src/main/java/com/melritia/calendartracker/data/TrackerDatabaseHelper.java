/*
 * Creates and migrates the app's SQLite database, which holds categories, events, their instances,
 * event-category links, alarm state, pending event triggers and saved reports. onCreate builds the
 * full current schema in one pass. onUpgrade applies each missing version step in order, so an old
 * database gains what later versions added. The version 4 and 5 steps live in shared helpers that
 * both paths call. onOpen turns foreign keys back on at every open, so the ON DELETE CASCADE rules
 * take effect.
 */
package com.melritia.calendartracker.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melritia.calendartracker.CalendarUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class TrackerDatabaseHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 5;
    static final String DATABASE_NAME = "tracker.db";

    /**
     * There is no cursor factory. When the database is first obtained, SQLiteOpenHelper compares
     * DATABASE_VERSION with the stored version to choose between onCreate and onUpgrade.
     */
    public TrackerDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This turns on foreign key enforcement for the connection used while the tables are
        // built.
        db.execSQL("PRAGMA foreign_keys = ON;");

        final String SQL_CREATE_CATEGORIES_TABLE = "CREATE TABLE categories (" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +

                "name TEXT NOT NULL" +
                " );";
        db.execSQL(SQL_CREATE_CATEGORIES_TABLE);

        // The recurrence date columns here are the same ones the version 2 upgrade adds to older
        // databases.
        final String SQL_CREATE_EVENTS_TABLE = "CREATE TABLE events (" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +

                "name TEXT NOT NULL," +
                "type TEXT NOT NULL," +
                "icon_id TEXT," +
                "icon_type TEXT," +
                "icon_color TEXT," +
                "value_type_vis_1 INTEGER, " +
                "value_type_vis_2 INTEGER, " +
                "value_type_vis_3 INTEGER, " +
                "weekday_recurrence INTEGER, " +
                "interval_recurrence_value INTEGER, " +
                "interval_recurrence_type INTEGER, " +

                // Dates are stored as text
                "created_on TEXT NOT NULL, " +
                "lastUpdate TEXT NOT NULL, " +
                "recurrence_base_date TEXT, " +
                "recurrence_custom_time TEXT, " +
                "recurrence_next_occurrence TEXT " +

                " );";
        db.execSQL(SQL_CREATE_EVENTS_TABLE);

        // Each instance belongs to one event, and deleting the event removes its instances through
        // the cascade. The two local-time columns match what the version 3 upgrade fills in.
        final String SQL_CREATE_INSTANCES_TABLE = "CREATE TABLE instances (" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +

                "event_id INTEGER NOT NULL," +
                "value INTEGER," +
                "value_scale INTEGER, " +
                "note TEXT, " +

                "date TEXT NOT NULL, " +
                "created_on TEXT NOT NULL, " +
                "lastUpdate TEXT NOT NULL, " +
                "created_on_local TEXT NOT NULL, " +
                "last_update_local TEXT NOT NULL," +

                " FOREIGN KEY (event_id" +
                ") REFERENCES " +
                "events (_id)" +
                " ON DELETE CASCADE " +

                " );";
        db.execSQL(SQL_CREATE_INSTANCES_TABLE);

        // Links events to categories. The composite primary key allows only one row for each event
        // and category pair.
        final String SQL_CREATE_EVENT_CATEGORY_TABLE = "CREATE TABLE event_category (" +
                "event_id INTEGER NOT NULL," +
                "cat_id INTEGER NOT NULL," +

                "FOREIGN KEY (event_id" +
                ") REFERENCES " +
                "events (_id)" +

                "FOREIGN KEY (cat_id" +
                ") REFERENCES " +
                "categories (_id)," +
                "PRIMARY KEY (event_id,cat_id)" +

                " );";
        db.execSQL(SQL_CREATE_EVENT_CATEGORY_TABLE);

        // Indexes event_id so that loading one event's instances need not scan the whole table.
        final String SQL_CREATE_INSTANCE_INDEX = "CREATE INDEX eventId ON instances (" +
                "event_id" +
                " );";
        db.execSQL(SQL_CREATE_INSTANCE_INDEX);

        final String SQL_CREATE_ALARM_TABLE = "CREATE TABLE alarm (" +
                "lastAlarm TEXT, " +
                "lastAccess TEXT" +
                " );";
        db.execSQL(SQL_CREATE_ALARM_TABLE);

        // Holds one row per event and trigger time. The primary key rejects a duplicate pair, and
        // the cascade drops pending rows when their event is deleted.
        final String SQL_CREATE_PENDING_EVENT_TABLE = "CREATE TABLE pending_event (" +
                PendingEventContract.PendingEventEntities.EVENT_ID_COLUMN + " INTEGER NOT NULL," +
                PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + " TEXT NOT NULL," +

                "FOREIGN KEY (" + PendingEventContract.PendingEventEntities.EVENT_ID_COLUMN +
                ") REFERENCES " +
                "events (_id)" +
                " ON DELETE CASCADE, " +

                "PRIMARY KEY (" + PendingEventContract.PendingEventEntities.EVENT_ID_COLUMN + "," + PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + ")" +

                " );";
        db.execSQL(SQL_CREATE_PENDING_EVENT_TABLE);

        // The index takes the same name as its column, triggered_on, and serves lookups of pending
        // events by time.
        final String SQL_CREATE_PENDING_EVENT_INDEX = "CREATE INDEX " + PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + " ON pending_event ( " + PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + " ) ";
        db.execSQL(SQL_CREATE_PENDING_EVENT_INDEX);

        final String SQL_CREATE_INSTANCE_DATE_INDEX = "CREATE INDEX date ON instances ( " +
                "date " +
                ") ";
        db.execSQL(SQL_CREATE_INSTANCE_DATE_INDEX);

        // Add All category, always
        ContentValues values = new ContentValues();
        // The All category is inserted into every fresh database. As the first row of an
        // AUTOINCREMENT table, it gets _id 1.
        values.put("name", "All");
        db.insert("categories", null, values);

        // Reusing the version 4 and 5 steps gives a fresh database the same report tables and
        // event columns as an upgraded one. addEventEditionColumns must run after the events table
        // exists, because it alters that table.
        createReportTables(db);
        addEventEditionColumns(db);
    }

    /**
     * Version 5: an event's archived flag and its recurrence action (reminder shown, autolog and
     * the autolog value). onCreate and the version 5 upgrade both run this.
     */
    private static void addEventEditionColumns(SQLiteDatabase db) {
        // Existing rows take the defaults: not archived, reminder shown, autolog off, autolog
        // value 2 and scale 0. SQLite accepts an added NOT NULL column only when it has a non-null
        // default.
        db.execSQL("ALTER TABLE events ADD COLUMN archived INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE events ADD COLUMN recurrence_show_reminder INTEGER NOT NULL DEFAULT 1");
        db.execSQL("ALTER TABLE events ADD COLUMN recurrence_autolog INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE events ADD COLUMN recurrence_autolog_value INTEGER NOT NULL DEFAULT 2");
        db.execSQL("ALTER TABLE events ADD COLUMN recurrence_autolog_value_scale INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Version 4: saved reports and their items. onCreate and the version 4 upgrade both run this.
     */
    private static void createReportTables(SQLiteDatabase db) {
        // Stores a report's name, grouping and date range settings, plus its normalize flag, as
        // integer and text columns.
        db.execSQL("CREATE TABLE " + TrackerContract.ReportsTable.TABLE_NAME + " (" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "reportName TEXT NOT NULL," +
                "groupBy INTEGER NOT NULL," +
                "allDateRange INTEGER NOT NULL," +
                "fromDate TEXT," +
                "toDate TEXT," +
                "agoUnit INTEGER NOT NULL," +
                "agoValue INTEGER NOT NULL," +
                "normalize INTEGER NOT NULL" +
                " );");
        // Each item belongs to one report and is keyed by reportId and itemId. With foreign keys
        // on, deleting the report deletes its items through the cascade.
        db.execSQL("CREATE TABLE " + TrackerContract.ReportItemsTable.TABLE_NAME + " (" +
                "reportId INTEGER NOT NULL," +
                "itemId INTEGER NOT NULL," +
                "eventId INTEGER NOT NULL," +
                "chartType INTEGER NOT NULL," +
                "eventStat INTEGER NOT NULL," +
                "eventStatus INTEGER NOT NULL," +
                "color TEXT NOT NULL," +
                "cumulative INTEGER NOT NULL," +
                "FOREIGN KEY (reportId) REFERENCES " + TrackerContract.ReportsTable.TABLE_NAME + " (_id) ON DELETE CASCADE," +
                "PRIMARY KEY (reportId,itemId)" +
                " );");
    }

    /**
     * The steps are separate ifs, not else-ifs, so a version 1 database runs every block from
     * version 2 through 5 in order. newVersion is not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // Version 2 adds the recurrence columns, the alarm and pending_event tables, and the
            // pending_event and instance date indexes that onCreate also builds.
            db.execSQL("ALTER TABLE events ADD COLUMN recurrence_base_date TEXT");
            db.execSQL("ALTER TABLE events ADD COLUMN recurrence_custom_time TEXT");
            db.execSQL("ALTER TABLE events ADD COLUMN recurrence_next_occurrence TEXT");

            final String SQL_CREATE_ALARM_TABLE = "CREATE TABLE alarm (" +
                    "lastAlarm TEXT, " +
                    "lastAccess TEXT" +
                    " );";
            db.execSQL(SQL_CREATE_ALARM_TABLE);


            final String SQL_CREATE_PENDING_EVENT_TABLE = "CREATE TABLE pending_event (" +
                    PendingEventContract.PendingEventEntities.EVENT_ID_COLUMN + " INTEGER NOT NULL," +
                    PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + " TEXT NOT NULL," +

                    "FOREIGN KEY (" + PendingEventContract.PendingEventEntities.EVENT_ID_COLUMN +
                    ") REFERENCES " +
                    "events (_id) " +
                    " ON DELETE CASCADE, " +

                    "PRIMARY KEY (" + PendingEventContract.PendingEventEntities.EVENT_ID_COLUMN + "," + PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + ")" +

                    " );";
            db.execSQL(SQL_CREATE_PENDING_EVENT_TABLE);

            final String SQL_CREATE_PENDING_EVENT_INDEX = "CREATE INDEX " + PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + " ON pending_event ( " + PendingEventContract.PendingEventEntities.TRIGGERED_ON_COLUMN + " ) ";
            db.execSQL(SQL_CREATE_PENDING_EVENT_INDEX);

            final String SQL_CREATE_INSTANCE_DATE_INDEX = "CREATE INDEX date ON instances ( " +
                    "date " +
                    ") ";
            db.execSQL(SQL_CREATE_INSTANCE_DATE_INDEX);
        }
        if (oldVersion < 3) {
            // The placeholder default lets SQLite add NOT NULL columns to a table that already has
            // rows. The loop below overwrites the placeholder for each existing instance.
            db.execSQL("ALTER TABLE instances ADD COLUMN created_on_local TEXT NOT NULL DEFAULT \'1900-01-01 01:00:00\'");
            db.execSQL("ALTER TABLE instances ADD COLUMN last_update_local TEXT NOT NULL DEFAULT \'1900-01-01 01:00:00\'");

            Cursor instances = db.query(
                    "instances",                  // The table to query
                    new String[]{"_id", "created_on", "lastUpdate"},    // The columns to return
                    null,                         // Columns for the "where" clause
                    null,                         // Values for the "where" clause
                    null,           	          // don't group the rows
                    null,                         // don't filter by row groups
                    null);                        // The sort order

// Populate the local times
            if (instances.moveToFirst()) {
                do {
                    long id = instances.getLong(0);
                    // Each stored timestamp is parsed back into a Calendar before it is converted.
                    Calendar createdOn = CalendarUtils.parseDate(instances.getString(1));
                    Calendar lastUpdate = CalendarUtils.parseDate(instances.getString(2));

                    ContentValues values = new ContentValues();
                    // _id is put back with its own value. The where clause is what picks the row
                    // to update.
                    values.put("_id", id);

                    // Moving the Calendar to the device's default zone keeps the instant but
                    // changes its fields. Joda's DateTime takes that zone, so toLocalDateTime
                    // gives wall-clock time. For example, if the parsed value is 12:00 UTC and the
                    // zone is two hours ahead, 14:00 is stored.
                    createdOn.setTimeZone(TimeZone.getDefault());
                    String createdOnLocal = new DateTime(createdOn).toLocalDateTime().toString();
                    lastUpdate.setTimeZone(TimeZone.getDefault());
                    String lastUpdateLocal = new DateTime(lastUpdate).toLocalDateTime().toString();

                    values.put("created_on_local", createdOnLocal);
                    values.put("last_update_local", lastUpdateLocal);

                    db.update("instances", values, "_id = ?", new String[]{Long.toString(id)});
                } while (instances.moveToNext());
            }
            // The cursor is released only after every row has been rewritten.
            instances.close();
        }
        if (oldVersion < 4) {
            // This uses the same helper as onCreate, so upgraded and fresh databases get identical
            // report tables.
            createReportTables(db);
        }
        if (oldVersion < 5) {
            // Existing events receive the same defaults that a fresh database gives new rows.
            addEventEditionColumns(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db){
        super.onOpen(db);
        db.execSQL("PRAGMA foreign_keys = ON;");
    }
}
