/*
 * Builds the category list uri and per-id uris such as category/7, which the provider matches as
 * one category by id.
 */
package com.melritia.calendartracker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class CategoryUris implements BaseColumns {
    public static final Uri categoryUri = TrackerUris.baseUri.buildUpon().appendPath("category").build();

    public static Uri buildCategoryUri(int id) {
        return ContentUris.withAppendedId(categoryUri, id);
    }
}
