package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.data.CategoryUris;

import java.util.ArrayList;
import java.util.List;

import com.melritia.calendartracker.AppLogger;

public class Category {

    //
    // Variable
    //
    String mName;
    /**
     * -1 marks a category that is not stored yet. save() sends it as _id, and SaveCategoryTask
     * treats -1 as an insert and any other value as an update.
     */
    int mId = -1;

    //
    // Constructors
    //

    // Constructor from Database
    private Category(int id, String name) {
        mId = id;
        mName = name;
    }

    // Constructor without ID for new elements
    public Category(String name) {
        mName = name;
    }

    Category() {
    }

    /**
     * The "All" category, row 1, created with the database.
     */
    public static Category getCategoryAll() {
        return new Category(1, "All");
    }

    // Retrieve a category object from a cursor
    private Category(Cursor data) {
        // Relies on column order: _id at index 0 and name at index 1, as in both loader
        // projections.
        this(data.getInt(0), data.getString(1));
    }


    //
    // Loader for database
    //
    public static Loader createLoaderById(Context context, int id) {
        final String[] projection = new String[]{
                "_id",
                "name",
        };
        Uri uri = CategoryUris.buildCategoryUri(id);
        return new CursorLoader(context, uri, projection, null, null, null);
    }

    public static Loader createLoader(Context context) {
        final String[] projection = new String[]{
                "_id",
                "name",
        };
        // The list loader sorts by name. The by-id loader passes no sort order.
        return new CursorLoader(context, CategoryUris.categoryUri, projection, null, null, "name");
    }

    // Restore a list of category objects from a cursor used by a Loader
    public static List listFromCursor(Cursor cursor) {
        List ret = new ArrayList();
        // An empty cursor gives an empty list rather than null.
        if (cursor.moveToFirst()) {
            do
                ret.add(new Category(cursor));
            while (cursor.moveToNext());
        }
        return ret;
    }

    // Restore a category from a cursor normally used by a Loader
    public static Category fromCursor(Cursor cursor) {
        // Reads only the first row of the cursor.
        cursor.moveToFirst();
        return new Category(cursor);
    }

    //
    // Persistence layer communication
    //

    public void save() {
        // Get object into contentvalues
        ContentValues values = new ContentValues();
        values.put("_id", mId);
        values.put("name", mName);

        // Start background task
        AppLogger.log("SaveCategoryAsyncTask starting");
        // Runs asynchronously. The outcome, and the new id for an insert, arrive later through the
        // event bus post in SaveCategoryTask.
        new SaveCategoryTask(CalendarApp.getAppContext(), this).execute(values);
    }

    public void delete() {
        AppLogger.log("DeleteCategoryAsyncTask starting");
        new DeleteCategoryTask(CalendarApp.getAppContext(), this).execute();
    }

    //
    // Getters and Setters
    //

    public int getId() {
        return mId;
    }

    /**
     * Categories are the same when their ids are, so a list read back from a parcel matches the
     * loaded one.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Category && ((Category) other).mId == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Protected so the save and delete tasks in this package can store the new id or reset it to
     * -1.
     */
    protected void setId(int id) {
        mId = id;
    }
}
