package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.ValueOption;
import com.melritia.calendartracker.data.CategoryUris;

public class SaveCategoryTask extends AsyncTask<ContentValues, Void, Integer> {
    // Async task variables
    private Context context;
    private Category category;
    private int resultId = -1;
    boolean isNew = false;

    public SaveCategoryTask(Context context, Category category) {
        this.context = context;
        this.category = category;
    }

    @Override
    protected Integer doInBackground(ContentValues... values) {
        return saveCategory(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer value) {
        // An insert fails when no id came back. An update fails unless exactly one row changed.
        if ((isNew && resultId == -1)
                || (!isNew && resultId != 1)) {
            // Value based response
            EventBus.getDefault().post(new ValueOption(false, category.getId(),
                    context.getResources().getString(R.string.edit_category_error)));
        } else {
            // Value based response. An update keeps the category's id, since resultId holds the
            // row count then.
            if (isNew) {
                category.setId(resultId);
            }
            EventBus.getDefault().post(new ValueOption(true, category.getId(), null));
        }
    }

    protected Integer saveCategory(ContentValues... values) {

        // _id must be present. -1 selects an insert and any other value updates that row.
        int originalId = values[0].getAsInteger("_id");
        if (originalId == -1)
            isNew = true;

        // Save to database
        if (isNew) {
            // Since we have a key generator, we remove the key
            values[0].remove("_id");

            // Save a new category
            Uri insertResultUri = context.getContentResolver().insert(CategoryUris.categoryUri, values[0]);
            // A null URI means the insert failed. Otherwise the second path segment is parsed as
            // the new id, so a path of /x/12 gives 12.
            if (insertResultUri == null)
                resultId = -1;
            else
                resultId = Integer.valueOf(insertResultUri.getPathSegments().get(1));
        } else {
            // Modify the rows of the category
            // For updates resultId holds the row count, not an id, and showResult expects 1.
            resultId = context.getContentResolver().update(CategoryUris.buildCategoryUri(originalId), values[0], null, null);
        }
        return resultId;
    }
}
