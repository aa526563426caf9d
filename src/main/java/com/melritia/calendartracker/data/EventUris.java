/*
 * Builds event uris: the list uri, event/<id> for one event, and event/<id>/category for that
 * event's category links, each matched by the provider.
 */
package com.melritia.calendartracker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class EventUris implements BaseColumns {
    public static final Uri eventUri = TrackerUris.baseUri.buildUpon().appendPath("event").build();

    public static Uri buildEventUri(int id) {
        return ContentUris.withAppendedId(eventUri, id);
    }

    /**
     * Yields event/<id>/category, the event's rows of event_category.
     */
    public static Uri buildEventCategoryUri(int id) {
        return buildEventUri(id).buildUpon().appendPath("category").build();
    }
}
