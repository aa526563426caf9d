/*
 * Inserts or updates an event row in the background and rewrites its category links. Back on the
 * UI thread it updates the in-memory event, posts the result on the event bus and, if asked,
 * reschedules the next alarm. saveEvent chooses insert or update from the _id in the passed
 * values, with -1 meaning insert, and leaves the outcome in resultId and the timestamp in now;
 * showResult reads those fields instead of its argument. A new event gets FinalItem on success, an
 * update gets IntermediateItem, and either kind of failure posts IntermediateItem with the
 * edit_event_error text.
 */
package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.analytics.HitBuilders;
import com.melritia.calendartracker.CalculateAndScheduleNextAlarmReceiver;
import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.FinalItem;
import com.melritia.calendartracker.IntermediateItem;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.data.EventUris;

import java.util.Calendar;

public class SaveEventTask extends AsyncTask<ContentValues, Void, Integer> {
    // Async task variables
    private Context context;
    private Event event;
    /**
     * Holds the new row id after an insert (-1 if it failed) but the updated row count after an
     * update, so showResult tests it differently in each case.
     */
    private int resultId = -1;
    private boolean isNew = false;
    private boolean scheduleNext = false;
    /**
     * When false, an update neither writes lastUpdate to the row nor changes the event's
     * lastUpdate in memory; inserts always set it.
     */
    private boolean updateTimestamp = true;
    /**
     * Taken at the start of saveEvent on the background thread and read later in showResult, so
     * the in-memory createdOn and lastUpdate match the lastUpdate written to the row.
     */
    private Calendar now;

    public SaveEventTask(Context context, Event event, boolean scheduleNext, boolean updateTimestamp) {
        this.context = context;
        this.event = event;
        this.scheduleNext = scheduleNext;
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    protected Integer doInBackground(ContentValues... values) {
        return saveEvent(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer value) {
        if (isNew) {
            if (resultId != -1) {
                event.setId(resultId);
                event.setCreatedOn(now);
                event.setLastUpdate(now);
                // Final response with new id
                EventBus.getDefault().post(new FinalItem(true, resultId, null));

                // Send analytics event
                if (CalendarApp.tracker != null) {
                    CalendarApp.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event")
                            .setAction("Creation")
                            .setLabel(event.getType())
                            .build());

                    // A second analytics hit is sent only when the new event has an active
                    // recurrence.
                    Recurrence recurrence = event.getRecurrence();
                    if (recurrence != null && recurrence.isActive()) {
                        CalendarApp.tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Recurrence")
                                .setAction("CreationWithEvent")
                                .setLabel(event.getType())
                                .build());
                    }
                }

                // Schedule new alarm
                if (scheduleNext) {
                    scheduleNextAlarm();
                }
            } else {
                // Intermediate response with error
                EventBus.getDefault().post(new IntermediateItem(false, event.getId(),
                        context.getResources().getString(R.string.edit_event_error)));
            }
        } else {
            // An update counts as successful only when exactly one row changed; 0, for a missing
            // row, fails.
            if (resultId != 1) {
                // Intermediate response with error
                EventBus.getDefault().post(new IntermediateItem(false, event.getId(),
                        context.getResources().getString(R.string.edit_event_error)));
            } else {
                if (updateTimestamp)
                    event.setLastUpdate(now);

                // Intermediate response
                EventBus.getDefault().post(new IntermediateItem(true, event.getId(), null));

                // Schedule new alarm
                if (scheduleNext) {
                    scheduleNextAlarm();
                }
            }
        }
    }

    private void scheduleNextAlarm() {
        CalculateAndScheduleNextAlarmReceiver.scheduleNextAlarm();
    }

    protected Integer saveEvent(ContentValues... values) {
        now = CalendarUtils.newUtcCalendar();
        // The values must carry _id: -1 selects the insert path, and any other value is the id of
        // the row to update.
        int originalId = values[0].getAsInteger("_id");
        if (originalId == -1)
            isNew = true;

        // Save to database
        if (isNew) {
            // Since we have a key generator, we remove the key
            values[0].remove("_id");

            // Last update date for a new event is right now
            values[0].put("lastUpdate", CalendarUtils.formatDateTime(now));

            // Created on date for a new event, is now
            values[0].put("created_on", CalendarUtils.formatDateTime(CalendarUtils.newUtcCalendar()));

            // Save a new event
            Uri insertResultUri = context.getContentResolver().insert(EventUris.eventUri, values[0]);
            // The new id is parsed from the second path segment of the returned uri; a path
            // /table/42 gives the segments [table, 42] and so the id 42.
            if (insertResultUri == null)
                resultId = -1;
            else
                resultId = Integer.valueOf(insertResultUri.getPathSegments().get(1));
        } else {
            if (updateTimestamp)
                values[0].put("lastUpdate", CalendarUtils.formatDateTime(now));

            // Modify the rows of the event
            resultId = context.getContentResolver().update(EventUris.buildEventUri(originalId), values[0], null, null);
        }

        // Categories set on (or read for) the event replace its rows of event_category.
        int eventId = isNew ? resultId : originalId;
        // Category links are rewritten only when mCategories is set and the row save succeeded.
        // All event_category rows for the id are deleted, then one row is inserted per category
        // with its cat_id, so an empty list clears them.
        if (event.mCategories != null && eventId != -1 && (isNew || resultId == 1)) {
            Uri categoriesUri = EventUris.buildEventCategoryUri(eventId);
            context.getContentResolver().delete(categoriesUri, null, null);
            for (Category category : event.mCategories) {
                ContentValues categoryValues = new ContentValues();
                categoryValues.put("cat_id", category.getId());
                context.getContentResolver().insert(categoriesUri, categoryValues);
            }
        }
        return resultId;
    }
}
