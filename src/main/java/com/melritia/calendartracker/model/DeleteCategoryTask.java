/*
 * Deletes one category row on a background thread and reports the outcome on the event bus. The
 * deleted row count is stored in resultCode, and showResult reads that field, not its argument.
 * Exactly one deleted row resets the category's id to -1 and posts a success ValueOption. Any
 * other count posts a failure with the delete_category_error text.
 */
package com.melritia.calendartracker.model;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.ValueOption;
import com.melritia.calendartracker.data.CategoryUris;

public class DeleteCategoryTask extends AsyncTask<Void, Void, Integer> {

    // Async task variables
    private Context context;
    private Category category;
    private int resultCode = 0;


    public DeleteCategoryTask(Context context, Category category) {
        this.context = context;
        this.category = category;
    }

    @Override
    protected Integer doInBackground(Void... empty) {
        return deleteCategory(empty);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer value) {
        if (resultCode == 1) {
            // Resetting to -1 marks the object unsaved before the message is built, so the success
            // ValueOption carries -1 as its id.
            category.setId(-1);

            // Value based response
            EventBus.getDefault().post(new ValueOption(true, category.getId(), context.getString(R.string.delete_category_ok)));
        } else {
            // Value based response
            EventBus.getDefault().post(new ValueOption(false, category.getId(), context.getString(R.string.delete_category_error)));
        }
    }

    /**
     * A category still at id -1 skips the delete, leaves resultCode at 0 and so ends in the
     * failure branch.
     */
    protected Integer deleteCategory(Void... params) {
        // Delete from database
        if (category.getId() != -1) {
            Uri uri = CategoryUris.buildCategoryUri(category.getId());
            resultCode = context.getContentResolver().delete(uri, null, null);
        }

        return resultCode;
    }
}
