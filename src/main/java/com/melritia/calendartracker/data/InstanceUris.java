/*
 * Builds the instance uris the provider matches: one instance by id, all of an event's instances,
 * the last instances before a cutoff, and instances in a date range. Dates go in as path segments
 * formatted by CalendarUtils.formatDateTime. The provider reads them back by fixed segment
 * position and compares them through SQLite datetime(), so the format has to be one datetime()
 * parses.
 */
package com.melritia.calendartracker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.melritia.calendartracker.CalendarUtils;

import java.util.Calendar;

public final class InstanceUris implements BaseColumns {
    public static final Uri instanceUri = TrackerUris.baseUri.buildUpon().appendPath("eventInstance").build();
    public final static Uri lastInstancesUri = TrackerUris.baseUri.buildUpon().appendPath("lastEventInstances").build();

    public static Uri buildInstanceUri(int id) {
        return ContentUris.withAppendedId(instanceUri, id);
    }

    /**
     * Yields lastEventInstances/<eventId>/limit/<limit>/dateTo/<date>/notCreatedAfterDate/<date>.
     * The provider reads segments 1, 3, 5 and 7 and returns at most limit rows, newest first.
     */
    public static Uri buildLimitedLastInstancesUri(int eventId, int limit, Calendar dateTo, Calendar notCreatedAfter) {
        return ContentUris.withAppendedId(lastInstancesUri, eventId).buildUpon()
                .appendPath("limit").appendPath(String.valueOf(limit))
                .appendPath("dateTo").appendPath(CalendarUtils.formatDateTime(dateTo))
                .appendPath("notCreatedAfterDate").appendPath(CalendarUtils.formatDateTime(notCreatedAfter))
                .build();
    }

    /**
     * Yields lastEventInstances/<eventId>, which the provider answers with every instance of that
     * event.
     */
    public static Uri buildLastInstancesUri(int eventId) {
        return ContentUris.withAppendedId(lastInstancesUri, eventId).buildUpon().build();
    }

    /**
     * Yields eventInstance/dateFrom/<from>/dateTo/<to>; the provider treats both bounds as
     * inclusive.
     */
    public static Uri buildInstancesInRangeUri(Calendar dateFrom, Calendar dateTo) {
        String stringDateFrom = CalendarUtils.formatDateTime(dateFrom);
        String stringDateTo = CalendarUtils.formatDateTime(dateTo);
        return instanceUri.buildUpon()
                .appendPath("dateFrom").appendPath(stringDateFrom)
                .appendPath("dateTo").appendPath(stringDateTo)
                .build();
    }
}
