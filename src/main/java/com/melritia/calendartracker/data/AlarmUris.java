/*
 * Builds the alarm content uris from the provider base; only the next and currentData paths are
 * ones the provider's matcher answers.
 */
package com.melritia.calendartracker.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class AlarmUris implements BaseColumns {
    public static final Uri alarmUri = TrackerUris.baseUri.buildUpon().appendPath("alarm").build();
    public static Uri alarmNextUri = alarmUri.buildUpon().appendPath("next").build();
    public static Uri alarmCurrentDataUri = alarmUri.buildUpon().appendPath("currentData").build();
}
