/*
 * Deletes an event row in the background, then posts an IntermediateItem with the outcome. If the
 * event had a next recurrence, it also asks the alarm receiver to recompute the next alarm. The
 * row count is kept in resultCode; only a count of exactly one is success, after which the event's
 * id becomes -1.
 */
package com.melritia.calendartracker.model;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melritia.calendartracker.CalculateAndScheduleNextAlarmReceiver;
import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.IntermediateItem;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.data.EventUris;

public class DeleteEventTask extends AsyncTask<Void, Void, Integer> {

    // Async task variables
    private Context context;
    private Event event;
    private int resultCode = 0;


    public DeleteEventTask(Context context, Event event) {
        this.context = context;
        this.event = event;
    }

    @Override
    protected Integer doInBackground(Void... empty) {
        return deleteEvent(empty);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer value) {
        if (resultCode == 1) {
            event.setId(-1);

            // Value based response
            EventBus.getDefault().post(new IntermediateItem(true, resultCode, context.getString(R.string.delete_event_ok)));

            // Schedule new alarm if it exists
            if (event.mNextRecurrence != null) {
                // Rescheduling runs only after a successful delete and only when mNextRecurrence
                // is set; events without a next recurrence skip it.
                CalculateAndScheduleNextAlarmReceiver.scheduleNextAlarm();
            }
        } else {
            // Value based response
            EventBus.getDefault().post(new IntermediateItem(false, resultCode, context.getString(R.string.delete_event_error)));
        }
    }

    /**
     * Unsaved events with id -1 skip the delete, keep resultCode at 0 and end in the error branch.
     */
    protected Integer deleteEvent(Void... params) {
        // Delete from database
        if (event.getId() != -1) {
            Uri uri = EventUris.buildEventUri(event.getId());
            resultCode = context.getContentResolver().delete(uri, null, null);
        }

        return resultCode;
    }
}
