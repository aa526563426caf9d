/*
 * Builds content URIs for pending events, either over a date range or for one event at one trigger
 * time, and names the pending_event columns that TrackerDatabaseHelper creates.
 */
package com.melritia.calendartracker.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.melritia.calendartracker.CalendarUtils;

import org.joda.time.LocalDateTime;

public final class PendingEventContract implements BaseColumns {

    public static final Uri PENDING_EVENTS_URI = TrackerUris.baseUri.buildUpon().appendPath(PendingEventEntities.PENDING_EVENT_PATH).build();

    /* Path segments and column names for pending events */
    public static final class PendingEventEntities { ;
        public final static String PENDING_EVENT_PATH = "pendingEvent";
        public final static String DATE_FROM_PATH = "dateFrom";
        public final static String DATE_TO_PATH = "dateTo";
        public final static String EVENT_ID_COLUMN = "event_id";
        public final static String TRIGGERED_ON_COLUMN = "triggered_on";
    }

    /**
     * A null bound is widened to CalendarUtils.minDate or maxDate, so the URI always carries both
     * dates and an open end covers everything on that side.
     */
    public static Uri buildDateRangeUri(LocalDateTime dateFrom, LocalDateTime dateTo) {
        if (dateFrom == null) {
            dateFrom = new LocalDateTime(CalendarUtils.minDate);
        }
        if (dateTo == null) {
            dateTo = new LocalDateTime(CalendarUtils.maxDate);
        }

        // Dates go in as Joda's ISO text form, and appendPath encodes each segment.
        return PENDING_EVENTS_URI.buildUpon()
                .appendPath(PendingEventEntities.DATE_FROM_PATH)
                .appendPath(dateFrom.toString())
                .appendPath(PendingEventEntities.DATE_TO_PATH)
                .appendPath(dateTo.toString())
                .build();
    }

    /**
     * This yields pendingEvent/<eventId>/<time> with no label segments. time must not be null,
     * since its toString is called.
     */
    public static Uri buildEventTimeUri(int eventId, LocalDateTime time) {
        return PENDING_EVENTS_URI.buildUpon()
                .appendPath(Integer.toString(eventId))
                .appendPath(time.toString())
                .build();
    }
}
