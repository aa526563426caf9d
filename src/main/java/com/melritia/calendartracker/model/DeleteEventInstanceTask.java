/*
 * Removes one event instance row on a background thread and posts a ValueOption with the result on
 * the event bus. The delete count lands in resultCode, which showResult reads after onPostExecute.
 * Exactly one deleted row counts as success and returns the instance's id to -1, so isSaved then
 * reports false.
 */
package com.melritia.calendartracker.model;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.ValueOption;
import com.melritia.calendartracker.data.InstanceUris;

public class DeleteEventInstanceTask extends AsyncTask<Void, Void, Integer> {

    // Async task variables
    private Context context;
    private EventInstance instance;
    private int resultCode = 0;


    public DeleteEventInstanceTask(Context context, EventInstance instance) {
        this.context = context;
        this.instance = instance;
    }

    @Override
    protected Integer doInBackground(Void... empty) {
        return deleteInstance(empty);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer value) {
        // Any count other than 1, including 0 when no row matched the uri, is reported as failure
        // with the delete_instance_error text.
        if (resultCode == 1) {
            instance.setId(-1);

            // Value based response
            EventBus.getDefault().post(new ValueOption(true, resultCode, context.getString(R.string.delete_instance_ok)));
        } else {
            // Value based response
            EventBus.getDefault().post(new ValueOption(false, instance.getId(), context.getString(R.string.delete_instance_error)));
        }
    }

    /**
     * An instance with id -1 was never inserted, so nothing is deleted and resultCode stays 0.
     */
    protected Integer deleteInstance(Void... params) {
        // Delete from database
        if (instance.getId() != -1) {
            Uri uri = InstanceUris.buildInstanceUri(instance.getId());
            resultCode = context.getContentResolver().delete(uri, null, null);
        }

        return resultCode;
    }
}
