/*
 * Serves the tracker's SQLite tables (categories, events, instances, event-category links, pending
 * events, alarms and reports) through content uris. Each call maps its uri to a code through the
 * static UriMatcher. It then runs the matching SQL on a database from the helper made in onCreate,
 * reading ids, dates, limits and operation names from fixed path segment positions. Statistic uris
 * compute sums, averages, extremes, counts and streaks and return each result as a one-row cursor.
 * Writes notify the request uri and, for instance changes, the owning event's uri, so cursors
 * registered in query reload.
 */
package com.melritia.calendartracker.data;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.joda.time.LocalDateTime;

import com.melritia.calendartracker.AppLogger;

public class TrackerProvider extends ContentProvider {
    /**
     * Set in onCreate and shared by every query, insert, delete and update; closed in shutdown.
     */
    private TrackerDatabaseHelper dbHelper;

    /**
     * The codes below are compile-time constants, so they already hold their values when this
     * initializer runs, even though it comes first in the text.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    private static final int CATEGORY = 100;
    private static final int CATEGORY_ID = 101;

    private static final int EVENT = 200;
    private static final int EVENT_ID = 201;
    private static final int EVENT_CATEGORY = 202;

    private static final int INSTANCE = 300;
    private static final int INSTANCE_ID = 301;
    private static final int INSTANCE_RANGE = 302;
    private static final int INSTANCE_RANGE_FILTER_CATEGORY = 303;
    private static final int LAST_N_INSTANCES_BEFORE_DATE = 304;
    private static final int LAST_N_INSTANCES_BEFORE_NOW = 305;

    private static final int EVENT_STATISTIC_GENERIC = 400;
    private static final int EVENT_STATISTIC_COUNT = 401;
    private static final int EVENT_STATISTIC_STREAK = 402;

    private static final int ALARM = 500;
    private static final int NEXT_ALARM = 501;

    private static final int PENDING_EVENTS = 600;
    private static final int PENDING_EVENT_RANGE = 601;

    private static final int REPORT = 700;
    private static final int REPORT_ID = 701;
    private static final int REPORT_ITEMS = 702;

    /**
     * # matches one all-digit segment and * matches any one segment. UriMatcher tries sibling
     * patterns in the order they were added, so the literal COUNT, STREAK and LAST_STREAK entries
     * must stay above the wildcard operation entry, or the wildcard would catch them first.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Must equal the authority in TrackerUris.baseUri, or every uri built from it would fall
        // through to the unknown-uri branches.
        final String authority = "com.example.calendartracker";

        matcher.addURI(authority, "category", CATEGORY);
        matcher.addURI(authority, "category/#", CATEGORY_ID);
        matcher.addURI(authority, "event", EVENT);
        matcher.addURI(authority, "event/#", EVENT_ID);
        matcher.addURI(authority, "event/#/category", EVENT_CATEGORY);
        matcher.addURI(authority, "eventInstance", INSTANCE);
        matcher.addURI(authority, "eventInstance/#", INSTANCE_ID);
        // Segments 1, 3, 5 and 7 hold the event id, row limit, end date and creation cutoff, in
        // the shape InstanceUris.buildLimitedLastInstancesUri builds.
        matcher.addURI(authority, "lastEventInstances/#/limit/#/dateTo/*/notCreatedAfterDate/*", LAST_N_INSTANCES_BEFORE_DATE);
        matcher.addURI(authority, "lastEventInstances/#", LAST_N_INSTANCES_BEFORE_NOW);
        matcher.addURI(authority, "eventInstance/dateFrom/*/dateTo/*", INSTANCE_RANGE);
        matcher.addURI(authority, "eventInstance/dateFrom/*/dateTo/*" + "/" + "categoryId" + "/#", INSTANCE_RANGE_FILTER_CATEGORY);

        // Statistics paths put the event id at segment 1, the dates at 3, 5 and 7, and the
        // operation name at 9.
        matcher.addURI(authority, "eventStatistics/#/dateFrom/*/dateTo/*/notCreatedAfterDate/*/operation/COUNT", EVENT_STATISTIC_COUNT);
        matcher.addURI(authority, "eventStatistics/#/dateFrom/*/dateTo/*/notCreatedAfterDate/*/operation/STREAK", EVENT_STATISTIC_STREAK);
        // LAST_STREAK shares the STREAK code; the streak handler reads segment 9 to tell the two
        // apart.
        matcher.addURI(authority, "eventStatistics/#/dateFrom/*/dateTo/*/notCreatedAfterDate/*/operation/LAST_STREAK", EVENT_STATISTIC_STREAK);
        matcher.addURI(authority, "eventStatistics/#/dateFrom/*/dateTo/*/notCreatedAfterDate/*/operation/*", EVENT_STATISTIC_GENERIC);

        matcher.addURI(authority, "alarm/currentData", ALARM);
        matcher.addURI(authority, "alarm/next", NEXT_ALARM);
        matcher.addURI(authority, "pendingEvent", PENDING_EVENTS);
        matcher.addURI(authority, "pendingEvent/dateFrom/*/dateTo/*", PENDING_EVENT_RANGE);
        matcher.addURI(authority, TrackerContract.ReportsTable.TABLE_NAME, REPORT);
        matcher.addURI(authority, TrackerContract.ReportsTable.TABLE_NAME + "/#", REPORT_ID);
        // Segment 1 is the report id.
        matcher.addURI(authority, TrackerContract.ReportItemsTable.TABLE_NAME + "/#", REPORT_ITEMS);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database only on the first getReadableDatabase or
        // getWritableDatabase call, so creating the helper here does no disk work.
        dbHelper = new TrackerDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor resultCursor;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)) {
            // The caller's selection and arguments are ignored; only the id 1 exclusion filters
            // rows.
            case CATEGORY: {
                // Category with id 1 is left out of the listing
                resultCursor = db.query(
                        "categories",
                        projection,
                        "_id != ?",
                        new String[] {Integer.toString(1)},
                        null,
                        null,
                        sortOrder
                );
                break;
            }
            case CATEGORY_ID: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("categories");
                // The path is category/<id>, so segment 1 is the id; the caller's selection and
                // sort order are ignored.
                resultCursor = qb.query(db, projection, "_id = ?", new String[]{uri.getPathSegments().get(1)}, null, null, null);
                break;
            }
            case EVENT: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                // Grouping by events._id gives one row per event, and the LEFT JOIN keeps events
                // with no instances, whose instance columns are null. This lets the projection
                // hold aggregates over each event's instances.
                qb.setTables("events LEFT JOIN instances ON (events._id = instances.event_id)");
                resultCursor = qb.query(db, projection, selection, selectionArgs, "events._id", null, sortOrder);
                break;
            }
            case EVENT_ID: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("events LEFT JOIN instances ON (events._id = instances.event_id)");
                // Same join and grouping, narrowed to the id in segment 1, so at most one row
                // comes back.
                resultCursor = qb.query(db, projection, "events._id = ?", new String[]{uri.getPathSegments().get(1)}, "events._id", null, null);
                break;
            }
            case EVENT_CATEGORY: {
                // The categories of one event, from the event_category table.
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("categories INNER JOIN event_category ON (categories._id = event_category.cat_id)");
                resultCursor = qb.query(db, projection, "event_category.event_id = ?", new String[]{uri.getPathSegments().get(1)}, null, null, sortOrder);
                break;
            }
            case INSTANCE_RANGE: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("instances INNER JOIN events ON (events._id = instances.event_id)");
                String dateFrom;
                String dateTo;
                List<String> pathSegments = uri.getPathSegments();
                // The path is eventInstance/dateFrom/<from>/dateTo/<to>, so the dates sit at
                // segments 2 and 4.
                dateFrom = pathSegments.get(2);
                dateTo = pathSegments.get(4);
                // datetime() normalizes both sides before comparing, instead of comparing raw
                // strings. Both bounds are inclusive, and the caller's selection is replaced
                // rather than combined. Rows default to date order, ties broken by creation time.
                resultCursor = qb.query(db, projection, "datetime(date) >= datetime(?) AND datetime(date) <= datetime(?) ", new String[]{dateFrom, dateTo}, null, null, sortOrder == null ? "instances.date asc,instances.created_on asc " : sortOrder);
                break;
            }
            case PENDING_EVENT_RANGE: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("pending_event");
                List<String> pathSegments = uri.getPathSegments();
                String dateFrom = pathSegments.get(2);
                String dateTo = pathSegments.get(4);
                // Same inclusive range test on triggered_on, newest first unless the caller gives
                // a sort order; the caller's selection is ignored.
                resultCursor = qb.query(db, projection, "datetime(triggered_on) >= datetime(?) AND datetime(triggered_on) <= datetime(?) ", new String[]{dateFrom, dateTo}, null, null, sortOrder == null ? "pending_event.triggered_on desc" : sortOrder);
                break;
            }
            case LAST_N_INSTANCES_BEFORE_NOW: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("instances INNER JOIN events ON (events._id = instances.event_id)");
                // Returns every instance of the event in segment 1, oldest first by default, with
                // no date cutoff and no limit.
                resultCursor = qb.query(db, projection, "event_id = ?", new String[]{uri.getPathSegments().get(1)}, null, null, sortOrder == null ? "instances.date asc,instances.created_on asc " : sortOrder);
                break;
            }
            case LAST_N_INSTANCES_BEFORE_DATE: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("instances INNER JOIN events ON (events._id = instances.event_id)");
                List<String> pathSegments = uri.getPathSegments();
                String eventId = pathSegments.get(1);
                String limit = pathSegments.get(3);
                String dateTo = pathSegments.get(5);
                String notCreatedAfter = pathSegments.get(7);
                // An instance counts if it is dated before dateTo, or dated exactly at dateTo and
                // created no later than notCreatedAfter. Newest-first order plus the LIMIT from
                // segment 3 makes the rows the last ones; with limit 3, the three newest
                // qualifying instances come back.
                resultCursor = qb.query(db, projection, "event_id = ? AND ( datetime(date) < datetime(?) OR ( datetime(date) = datetime(?) AND datetime(instances.created_on ) <= datetime(?) ) )", new String[]{eventId, dateTo, dateTo, notCreatedAfter}, null, null, sortOrder == null ? "instances.date desc,instances.created_on desc " : sortOrder, limit);
                break;
            }
            case EVENT_STATISTIC_GENERIC: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("instances");
                Cursor rawInstances;
                List<String> pathSegments;
                String eventId;
                String dateFrom;
                String dateTo;
                String notCreatedAfter;
                String rollUpOperation;
                pathSegments = uri.getPathSegments();
                eventId = pathSegments.get(1);
                dateFrom = pathSegments.get(3);
                dateTo = pathSegments.get(5);
                notCreatedAfter = pathSegments.get(7);
                // Segment 9 holds the operation, matched without regard to case; only SUM, AVG,
                // MIN and MAX are accepted.
                rollUpOperation = pathSegments.get(9);

                double result;
                // The check runs before any query, so an unsupported operation throws without
                // reading the table.
                if (!rollUpOperation.equalsIgnoreCase("SUM") &&
                        !rollUpOperation.equalsIgnoreCase("AVG") &&
                        !rollUpOperation.equalsIgnoreCase("MIN") &&
                        !rollUpOperation.equalsIgnoreCase("MAX")) {
                    throw new UnsupportedOperationException("Nope, unsupported stat operation");
                }

                // Uses the same cutoff rule as the limited last-instances query, plus an inclusive
                // lower bound at dateFrom. Rows missing either value or value_scale are skipped,
                // so they add nothing to sums and do not count toward the average.
                rawInstances = qb.query(db, new String[]{"value", "value_scale"}, "event_id = ? AND datetime(date) >= datetime(?) AND ( datetime(date) < datetime(?) OR ( datetime(date) = datetime(?) AND datetime(instances.created_on ) <= datetime(?) ) ) AND value is not null AND value_scale is not null",
                        new String[]{eventId, dateFrom, dateTo, dateTo, notCreatedAfter}, null, null, "instances.date asc,instances.created_on asc ");

                if (rawInstances != null && rawInstances.moveToPosition(0)) {

                    BigDecimal previousValue = null;
                    do {
                        // Values are stored as an unscaled long plus its scale
                        BigDecimal currentBigDecimal = new BigDecimal(new BigInteger(Long.toString(rawInstances.getLong(0))), rawInstances.getInt(1));
                        if (rollUpOperation.equalsIgnoreCase("MIN")) {
                            if (previousValue != null) {
                                // compareTo returns -1, 0 or 1; anything but 1 means the previous
                                // value is not larger, so it is kept and previousValue stays the
                                // running minimum.
                                if (previousValue.compareTo(currentBigDecimal) != 1) {
                                    currentBigDecimal = previousValue;
                                }
                            }
                        } else if (rollUpOperation.equalsIgnoreCase("MAX")) {
                            if (previousValue != null) {
                                // Anything but -1 means the previous value is not smaller, so it
                                // is kept as the running maximum.
                                if (previousValue.compareTo(currentBigDecimal) != -1) {
                                    currentBigDecimal = previousValue;
                                }
                            }
                        } else {
                            if (previousValue != null) {
                                // SUM and AVG both keep a running total here; AVG divides it only
                                // after the loop.
                                currentBigDecimal = previousValue.add(currentBigDecimal);
                            }
                        }
                        previousValue = currentBigDecimal;
                    } while (rawInstances.moveToNext());

                    // The total is divided by the number of rows read; values 2, 4 and 9 give a
                    // sum of 15, so the average is 15 / 3 = 5.0.
                    if (rollUpOperation.equalsIgnoreCase("AVG")) {
                        result = previousValue.doubleValue() / rawInstances.getCount();
                    } else {
                        result = previousValue.doubleValue();
                    }

                    rawInstances.close();
                } else {
                    if (rawInstances != null) {
                        rawInstances.close();
                    }
                    // With no qualifying rows the result is Double.MIN_VALUE, the smallest
                    // positive double, not zero or a negative number.
                    result = Double.MIN_VALUE;
                }

                // The computed value is handed back as a single-row cursor
                resultCursor = db.rawQuery("SELECT ?", new String[]{ Double.toString(result)});
                break;
            }
            case EVENT_STATISTIC_COUNT: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("instances");
                List<String> pathSegments = uri.getPathSegments();
                String eventId = pathSegments.get(1);
                String dateFrom = pathSegments.get(3);
                String dateTo = pathSegments.get(5);
                String notCreatedAfter = pathSegments.get(7);
                String rollUpOperation = pathSegments.get(9);

                if (!rollUpOperation.equalsIgnoreCase("COUNT")) {
                    throw new UnsupportedOperationException("Nope, unsupported stat operation");
                }

                // Returns one row with the count. There is no null-value filter here, so rows the
                // SUM/AVG path skips are still counted.
                resultCursor = qb.query(db, new String[]{"COUNT( * )"}, "event_id = ? AND datetime(date) >= datetime(?) AND ( datetime(date) < datetime(?) OR ( datetime(date) = datetime(?) AND datetime(instances.created_on ) <= datetime(?) ) )", new String[]{eventId, dateFrom, dateTo, dateTo, notCreatedAfter}, null, null, null);
                break;
            }
            case EVENT_STATISTIC_STREAK: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("instances");
                List<String> pathSegments = uri.getPathSegments();
                String eventId = pathSegments.get(1);
                String dateFrom = pathSegments.get(3);
                String dateTo = pathSegments.get(5);
                String notCreatedAfter = pathSegments.get(7);
                String rollUpOperation = pathSegments.get(9);
                Cursor rawInstances;
                // streakCounter is the current run of 1 values; maxStreak is the longest run seen,
                // which becomes the answer.
                int streakCounter = 0;
                int maxStreak = 0;

                // Reads newest first, so a LAST_STREAK run starts at the most recent instance.
                rawInstances = qb.query(db, new String[]{"value"}, "event_id = ? AND datetime(date) >= datetime(?) AND ( datetime(date) < datetime(?) OR ( datetime(date) = datetime(?) AND datetime(instances.created_on ) <= datetime(?) ) )",
                        new String[]{eventId, dateFrom, dateTo, dateTo, notCreatedAfter}, null, null, "instances.date desc,instances.created_on desc ");

                // Counts consecutive instances with value 1, newest first
                if (rawInstances != null) {
                    if (rawInstances.moveToPosition(0)) {
                        do {
                            // Only a value of exactly 1 extends a run. Reading newest first the
                            // values 1, 1, 0, 1, 1, 1, STREAK gives 3 and LAST_STREAK gives 2; if
                            // the newest value is 0, LAST_STREAK gives 0.
                            if (rawInstances.getInt(0) == 1) {
                                streakCounter++;
                                if (streakCounter > maxStreak) {
                                    maxStreak = streakCounter;
                                }
                            } else {
                                // Stopping at the first break leaves maxStreak equal to the run at
                                // the newest end.
                                if (rollUpOperation.equalsIgnoreCase("LAST_STREAK")) {
                                    break;
                                }
                                streakCounter = 0;
                            }

                        } while (rawInstances.moveToNext());
                    }
                    rawInstances.close();

                }

                // Like the sum path, the count is returned as a one-row cursor with its text form.
                resultCursor = db.rawQuery("SELECT ?", new String[]{ Integer.toString(maxStreak)});
                break;
            }
            case ALARM: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("alarm");
                // Returns the whole alarm table; the caller's selection and sort order are
                // ignored.
                resultCursor = qb.query(db, projection, null, null, null, null, null);
                break;
            }
            case NEXT_ALARM: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                qb.setTables("events");
                // Gives the earliest pending recurrence across all events. When no event has one,
                // the aggregate still returns a single row, holding null.
                resultCursor = qb.query(db, new String[]{"MIN( recurrence_next_occurrence )"}, "recurrence_next_occurrence is not null", null, null, null, null);
                break;
            }
            case PENDING_EVENTS:
                // Lists the whole pending_event table; only the caller's projection and sort order
                // are used.
                resultCursor = db.query(
                        "pending_event",
                        projection,
                        null,
                        null,
                        null,
                        null,
                        sortOrder
                );
                break;
            case REPORT: {
                SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
                // One row per item, each report's rows consecutive and in item order.
                qb.setTables("report LEFT JOIN reportItem ON (reportItem.reportId = report._id)");
                // Here the caller's selection applies. The LEFT JOIN keeps a report with no items
                // as one row with null item columns.
                resultCursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder == null ? "report._id asc,reportItem.itemId asc" : sortOrder);
                break;
            }
            // Codes that match but have no query case here, such as INSTANCE, INSTANCE_ID and
            // REPORT_ID, also end here and throw.
            default:
                String message = "Unknown uri: " + uri;
                AppLogger.d(message);
                throw new UnsupportedOperationException(message);
        }
        // Registers the cursor for change notices on the request uri, so notifyChange calls in
        // insert, delete and update on that uri make it reload.
        resultCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return resultCursor;
    }


    @Override
    public String getType(Uri uri) {
        // Only category, event and instance uris have a MIME type; every other code throws.
        final int match = uriMatcher.match(uri);
        switch(match) {
            case CATEGORY:
                return "vnd.android.cursor.dir/com.example.calendartracker/category";
            case CATEGORY_ID:
                return "vnd.android.cursor.item/com.example.calendartracker/category";
            case EVENT:
                return "vnd.android.cursor.dir/com.example.calendartracker/event";
            case EVENT_ID:
                return "vnd.android.cursor.item/com.example.calendartracker/event";
            case INSTANCE:
                return "vnd.android.cursor.dir/com.example.calendartracker/event";
            case INSTANCE_ID:
                return "vnd.android.cursor.item/com.example.calendartracker/event";
            case INSTANCE_RANGE:
                return "vnd.android.cursor.dir/com.example.calendartracker/event";
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri;
        switch (uriMatcher.match(uri)) {
            case CATEGORY: {
                long _id = db.insert("categories", null, values);
                // SQLiteDatabase.insert returns -1 on failure, so a failed insert yields a null
                // uri.
                if ( _id > 0 ) {
                    returnUri = CategoryUris.buildCategoryUri((int)_id);
                }
                else {
                    returnUri = null;
                }
                break;
            }
            case EVENT: {
                long _id = db.insert("events", null, values);
                if ( _id > 0 ) {
                    returnUri = EventUris.buildEventUri((int)_id);
                }
                else {
                    returnUri = null;
                }
                break;
            }
            case EVENT_CATEGORY: {
                // The event id in the path overrides any event_id the caller put in values, so
                // values must not be null.
                values.put("event_id", Integer.valueOf(uri.getPathSegments().get(1)));
                long _id = db.insert("event_category", null, values);
                // Returns the request uri itself, since a link row is addressed only by its event.
                returnUri = _id > 0 ? uri : null;
                break;
            }
            case INSTANCE: {
                long _id = db.insert("instances", null, values);
                if ( _id > 0 ) {
                    returnUri = InstanceUris.buildInstanceUri((int)_id);
                    // values must hold event_id as an Integer: a missing value fails on unboxing
                    // and a Long fails the cast. The event uri is notified because event queries
                    // join in instances.
                    getContext().getContentResolver().notifyChange(EventUris.buildEventUri((Integer) values.get("event_id")), null);
                }
                else {
                    returnUri = null;
                }
                break;
            }
            case PENDING_EVENTS:
            {
                long _id = db.insert("pending_event", null, values);
                if (_id > 0) {
                    // values must hold event_id and a triggered_on string that LocalDateTime.parse
                    // accepts, or building the result uri throws after the row is already written.
                    returnUri = PendingEventContract.buildEventTimeUri(values.getAsInteger("event_id"), LocalDateTime.parse(values.getAsString("triggered_on")));
                } else {
                    returnUri = null;
                }
                break;
            }
            case REPORT: {
                long _id = db.insert(TrackerContract.ReportsTable.TABLE_NAME, null, values);
                returnUri = _id > 0 ? TrackerContract.ReportsTable.buildUri((int) _id) : null;
                break;
            }
            case REPORT_ITEMS: {
                // The report id in the path is not used, so values must carry reportId itself.
                long _id = db.insert(TrackerContract.ReportItemsTable.TABLE_NAME, null, values);
                returnUri = _id > 0 ? uri : null;
                // Report listings join in items, so the report uri is notified too, even when the
                // insert failed.
                getContext().getContentResolver().notifyChange(TrackerContract.ReportsTable.CONTENT_URI, null);
                break;
            }
            case ALARM: {
                // The insert result is ignored, and null is returned either way.
                db.insert("alarm", null, values);
                returnUri = null;
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Runs for failed inserts as well, since returnUri is not checked.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows;
        switch (uriMatcher.match(uri)) {
            case CATEGORY_ID:
                // event_category rows hold a foreign key to the category without a cascade.
                db.delete("event_category", "cat_id = ?", new String[] {uri.getPathSegments().get(1)});
                // rows counts only the deleted category, not the link rows removed above.
                rows = db.delete(
                        "categories",
                        "_id= ?",
                        new String[] {uri.getPathSegments().get(1)}
                );
                break;
            case EVENT_ID: {
                // event_category rows hold a foreign key to the event without a cascade.
                db.delete("event_category", "event_id = ?", new String[]{uri.getPathSegments().get(1)});
                rows = db.delete(
                        "events",
                        "_id= ?",
                        new String[]{uri.getPathSegments().get(1)}
                );
                break;
            }
            case INSTANCE_ID: {
                // The path is eventInstance/<id>, so segment 1 is the instance id.
                String instanceId = uri.getPathSegments().get(1);
                // Look up the owning event first so it can be notified after the delete
                Cursor event = db.query(
                        "instances",
                        new String[]{"event_id"},
                        "_id = ?",
                        new String[]{instanceId},
                        null,
                        null,
                        null
                );
                // -1 marks an instance that was not found; the notice below needs a positive id
                // and at least one deleted row.
                int eventId = -1;
                if (event != null && event.moveToFirst()) {
                    eventId = event.getInt(0);
                }
                if (event != null) {
                    event.close();
                }
                rows = db.delete(
                        "instances",
                        "_id= ?",
                        new String[]{instanceId}
                );
                if (rows > 0 && eventId > 0) {
                    getContext().getContentResolver().notifyChange(EventUris.buildEventUri(eventId), null);
                }
                break;
            }
            case EVENT_CATEGORY: {
                // Removes every category link of the event, not one chosen link.
                rows = db.delete("event_category", "event_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            }
            case PENDING_EVENTS: {
                // The caller's selection is used as is; a null selection deletes every pending
                // event.
                rows = db.delete(
                        "pending_event",
                        selection,
                        selectionArgs
                );
                break;
            }
            case REPORT_ID: {
                // Deletes only the report row; its items are removed through the REPORT_ITEMS uri.
                rows = db.delete(TrackerContract.ReportsTable.TABLE_NAME, "_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            }
            case REPORT_ITEMS: {
                // Here segment 1 is the report id, and every item of that report is deleted.
                rows = db.delete(TrackerContract.ReportItemsTable.TABLE_NAME, "reportId = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Observers are told only when at least one row changed.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows;
        switch (uriMatcher.match(uri)) {
            case CATEGORY: {
                // The caller's selection is used as is; a null selection updates every category.
                rows = db.update(
                        "categories",
                        values,
                        selection,
                        selectionArgs
                );
                break;
            }
            case ALARM: {
                // No selection is applied, so every row of the alarm table gets the new values.
                rows = db.update(
                        "alarm",
                        values,
                        null,
                        null
                );
                break;
            }
            case CATEGORY_ID: {
                rows = db.update(
                        "categories",
                        values,
                        "_id= ?",
                        new String[] {uri.getPathSegments().get(1)}
                );
                break;
            }
            case EVENT_ID: {
                rows = db.update(
                        "events",
                        values,
                        "_id= ?",
                        new String[] {uri.getPathSegments().get(1)}
                );
                break;
            }
            case INSTANCE: {
                // Uses the caller's selection as is, e.g. all instances of one event.
                rows = db.update("instances", values, selection, selectionArgs);
                break;
            }
            case INSTANCE_ID: {
                rows = db.update(
                        "instances",
                        values,
                        "_id= ?",
                        new String[] {uri.getPathSegments().get(1)}
                );
                // values must hold event_id as an Integer, or this throws after the update. The
                // event uri is notified even when no row matched.
                getContext().getContentResolver().notifyChange(EventUris.buildEventUri((Integer) values.get("event_id")), null);
                break;
            }
            case REPORT_ID: {
                rows = db.update(TrackerContract.ReportsTable.TABLE_NAME, values, "_id = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // As in delete, observers hear of the change only when rows were affected.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    @TargetApi(11)
    public void shutdown() {
        dbHelper.close();
        super.shutdown();
    }

}
