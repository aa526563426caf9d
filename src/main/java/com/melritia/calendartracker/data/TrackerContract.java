/*
 * Each table class pairs its table name with a content URI built from TrackerUris.baseUri plus
 * that name. Because CONTENT_URI is a static final, baseUri is read once, when the class is first
 * loaded.
 */
package com.melritia.calendartracker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Tables of the saved reports: report holds one row per report, reportItem one row per item of
 * it, keyed by reportId and itemId.
 */
public final class TrackerContract {

    /**
     * Implements BaseColumns, so it also carries the _ID and _COUNT column names; ReportItemsTable
     * does not.
     */
    public static final class ReportsTable implements BaseColumns {
        public static final String TABLE_NAME = "report";
        public static final Uri CONTENT_URI = TrackerUris.baseUri.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Yields report/<id>, with the id at path segment 1.
         */
        public static Uri buildUri(int id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    public static final class ReportItemsTable {
        public static final String TABLE_NAME = "reportItem";
        public static final Uri CONTENT_URI = TrackerUris.baseUri.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Yields reportItem/<reportId>: the items of one report.
         */
        public static Uri buildUri(int reportId) {
            // Example: reportId 7 appends /7 to the reportItem URI, the same form ReportsTable
            // uses for a single report.
            return ContentUris.withAppendedId(CONTENT_URI, reportId);
        }
    }
}
