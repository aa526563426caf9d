/*
 * Deletes one stored pending event off the UI thread and reports the outcome on the EventBus.
 * doInBackground deletes through the ContentResolver and stores the row count, and onPostExecute
 * turns that count into a ValueOption with a localized message.
 */
package com.melritia.calendartracker.model;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.data.PendingEventContract;
import com.melritia.calendartracker.ValueOption;

public class DeletePendingEventTask extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private PendingEvent pendingEvent;
    /**
     * Written by doInBackground and read afterwards by onPostExecute, so it carries the row count
     * between the two threads.
     */
    private int deletedCount = 0;

    public DeletePendingEventTask(Context context, PendingEvent pendingEvent) {
        this.context = context;
        this.pendingEvent = pendingEvent;
    }

    protected void onPostExecute(Integer result) {
        // Only exactly one deleted row counts as success; for example, a count of 0 or 2 posts the
        // error message along with that count.
        if (deletedCount == 1) {
            EventBus.getInstance().post(new ValueOption(true, deletedCount,
                    context.getString(R.string.delete_pending_ok)));
        } else {
            EventBus.getInstance().post(new ValueOption(false, deletedCount,
                    context.getString(R.string.delete_pending_error)));
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // The delete URI is built from both the event id and the trigger time.
        Uri deleteUri = PendingEventContract.buildEventTimeUri(pendingEvent.getEventId(), pendingEvent.getTriggeredOn());
        deletedCount = context.getContentResolver().delete(deleteUri, null, null);
        return deletedCount;
    }
}
