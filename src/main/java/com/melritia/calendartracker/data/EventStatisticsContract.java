/*
 * Builds content URIs that ask for a statistic over one event's instances. The event id and every
 * query value travel as path segments. Each date is formatted by CalendarUtils, and the numeric
 * operation code is turned into a name, so a caller passes plain values and gets back one URI.
 */
package com.melritia.calendartracker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.model.Event;

import java.util.Calendar;

public final class EventStatisticsContract implements BaseColumns {

    public static final Uri STATISTICS_URI = TrackerUris.baseUri.buildUpon().appendPath(EventStatisticsEntities.EVENT_STATISTICS_PATH).build();

    public static final class EventStatisticsEntities { ;
        public final static String EVENT_STATISTICS_PATH = "eventStatistics";
        public final static String DATE_FROM_PATH = "dateFrom";
        public final static String DATE_TO_PATH = "dateTo";
        public final static String OPERATION_PATH = "operation";
        public final static String NOT_CREATED_AFTER_PATH = "notCreatedAfterDate";
    }

    /**
     * The result is
     * eventStatistics/<eventId>/dateFrom/<from>/dateTo/<to>/notCreatedAfterDate/<date>/operation/<name>
     * under the base URI. Each label segment sits right before its value, so a reader can find
     * every value at a fixed position after the id.
     */
    public static Uri buildStatisticsUri(int eventId, Calendar dateFrom, Calendar dateTo, Calendar notCreatedAfterDate, int operation) {
        String dateFromString = CalendarUtils.formatDateTime(dateFrom);
        String dateToString = CalendarUtils.formatDateTime(dateTo);
        String notCreatedAfterDateString = CalendarUtils.formatDateTime(notCreatedAfterDate);

        String operationString;

        // Four codes map to SQL aggregate names, with PEAK becoming MAX and MINIMUM becoming MIN,
        // and two map to STREAK and LAST_STREAK. Any other code, including an unknown one, becomes
        // AVG.
        switch (operation) {
            case Event.SUM:
                operationString = "SUM";
                break;
            case Event.COUNT:
                operationString = "COUNT";
                break;
            case Event.PEAK:
                operationString = "MAX";
                break;
            case Event.MINIMUM:
                operationString = "MIN";
                break;
            case Event.STREAK:
                operationString = "STREAK";
                break;
            case Event.LAST_STREAK:
                operationString = "LAST_STREAK";
                break;
            default:
                operationString = "AVG";
                break;
        }

        // withAppendedId adds the id as its own segment right after eventStatistics, ahead of the
        // labelled parts.
        return ContentUris.withAppendedId(STATISTICS_URI, eventId).buildUpon()
                .appendPath(EventStatisticsEntities.DATE_FROM_PATH)
                .appendPath(dateFromString)
                .appendPath(EventStatisticsEntities.DATE_TO_PATH)
                .appendPath(dateToString)
                .appendPath(EventStatisticsEntities.NOT_CREATED_AFTER_PATH)
                .appendPath(notCreatedAfterDateString)
                .appendPath(EventStatisticsEntities.OPERATION_PATH)
                .appendPath(operationString)
                .build();
    }
}
