package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.analytics.HitBuilders;
import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.DefaultValueOption;
import com.melritia.calendartracker.EventBus;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.ValueOption;
import com.melritia.calendartracker.data.InstanceUris;

import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;

public class SaveEventInstanceTask extends AsyncTask<ContentValues, Void, Integer> {
    // Async task variables
    private Context context;
    private EventInstance instance;
    private int resultId = -1;
    boolean isNew = false;

    public SaveEventInstanceTask(Context context, EventInstance instance) {
        this.context = context;
        this.instance = instance;
    }

    @Override
    protected Integer doInBackground(ContentValues... values) {
        return saveInstance(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(Integer value) {
        // A new instance fails when no id came back. An edit fails unless exactly one row changed.
        if ((isNew && resultId == -1)
                || (!isNew && resultId != 1)) {
            // Intermediate response with error
            EventBus.getDefault().post(new ValueOption(false, resultId,
                    context.getResources().getString(R.string.create_event_instance_error)));
        } else {
            // Value based response
            if (isNew) {
                // Only inserts set the id and send analytics. Edits keep their existing id.
                instance.setId(resultId);

                if (CalendarApp.tracker != null) {
                    CalendarApp.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EventInstance")
                            .setAction("Creation")
                            .setLabel(instance.getEvent().getType())
                            .build());
                }

                // If the next recurrence is for today we need to update the event
                LocalDateTime date = new LocalDateTime(instance.getDate());
                // The event is re-saved when its next recurrence falls on this instance's day.
                // Calendar days are compared, so an instance at 10:00 and a recurrence at 09:00
                // the next day give 1 and do not trigger the save.
                LocalDateTime nextRecurrence = instance.getEvent().getNextRecurrence();
                if (nextRecurrence != null) {
                    Days days = Days.daysBetween(date.toLocalDate(), nextRecurrence.toLocalDate());
                    if (days.getDays() == 0) {
                        instance.getEvent().save(false, true);
                    }
                }
            }
            // Posted on every success. For an edit it carries the id the instance already had.
            EventBus.getDefault().post(new DefaultValueOption(true, instance.getId(), null));
        }
    }

    protected Integer saveInstance(ContentValues... values) {
        int originalId = values[0].getAsInteger("_id");
        if (originalId == -1)
            isNew = true;

        // Save to database
        if (isNew) {
            // Since we have a key generator, we remove the key
            values[0].remove("_id");

            // created_on and lastUpdate share one UTC instant, so both match on insert.
            Calendar calendar = CalendarUtils.newUtcCalendar();
            // Created on date for a new instance, is now
            values[0].put("created_on", CalendarUtils.formatDateTime(calendar));

            // Last update date for a new instance is right now
            values[0].put("lastUpdate", CalendarUtils.formatDateTime(calendar));

            // Add local created on date
            calendar.setTimeZone(TimeZone.getDefault());
            // The same instant is moved to the device time zone for the local columns. For
            // example, 12:00 UTC with a UTC+2 default becomes 14:00.
            String localCreatedOn = new DateTime(calendar).toLocalDateTime().toString();
            values[0].put("created_on_local", localCreatedOn);

            // Add local last update date
            values[0].put("last_update_local", localCreatedOn);

            // Save a new instance
            Uri insertResultUri = context.getContentResolver().insert(InstanceUris.instanceUri, values[0]);
            // A null URI means the insert failed. Otherwise the id is the second path segment of
            // the returned URI.
            if (insertResultUri == null)
                resultId = -1;
            else
                resultId = Integer.valueOf(insertResultUri.getPathSegments().get(1));
        } else {
            // Modify the rows of the instance
            Calendar calendar = CalendarUtils.newUtcCalendar();
            // Last update date for editing an instance is right now
            values[0].put("lastUpdate", CalendarUtils.formatDateTime(calendar));

            // Add local last update date
            calendar.setTimeZone(TimeZone.getDefault());
            // Same conversion as on insert. Only the local last-update column changes.
            String localLastUpdate = new DateTime(calendar).toLocalDateTime().toString();
            values[0].put("last_update_local", localLastUpdate);

            // For edits resultId holds the row count, and showResult expects exactly 1.
            resultId = context.getContentResolver().update(InstanceUris.buildInstanceUri(originalId), values[0], null, null);
        }
        return resultId;
    }
}
