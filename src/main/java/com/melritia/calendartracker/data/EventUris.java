package com.melritia.calendartracker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class EventUris implements BaseColumns {
    public static final Uri eventUri = TrackerUris.baseUri.buildUpon().appendPath("event").build();

    /**
     * Yields event/<id>. Instance inserts, updates and deletes also notify this URI.
     */
    public static Uri buildEventUri(int id) {
        return ContentUris.withAppendedId(eventUri, id);
    }
}
