/*
 * Holds the base content uri that every uri builder here extends.
 */
package com.melritia.calendartracker.data;

import android.net.Uri;

public class TrackerUris {
    public final static Uri baseUri = Uri.parse("content://com.example.calendartracker");
}
