/*
 * Base type for one logged occurrence of an event. The subclass is chosen by the event type
 * OCCURRENCE, HABIT or VALUE, both when an instance is created for an event and when it is read
 * from a row. Rows are read in the fixed column order of mFields, and loaders and direct queries
 * go through InstanceUris. Save and delete hand the work to SaveEventInstanceTask and
 * DeleteEventInstanceTask, which set mId when they finish; the id -1 marks an instance not yet
 * stored.
 */
package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.CalendarUtils;
import com.melritia.calendartracker.data.InstanceUris;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

import com.melritia.calendartracker.AppLogger;

public abstract class EventInstance {
    private static final int UNSAVED_NEW_EVENT_INSTANCE_ID = -1;
    // Instance properties
    int mId = -1;
    @ParcelProperty("date")
    Calendar mDate;
    /**
     * Filled only from a cursor. EventInstanceListLoader uses it to attach one shared Event per
     * id, while addValues writes mEvent's id instead.
     */
    int mEventID = -1;
    Calendar mCreatedOn;
    String mNote;
    boolean mHasStatistics = false;
    LocalDateTime mCreatedOnLocal;
    @ParcelProperty("event")
    Event mEvent;

    /**
     * Columns are read by index: getValues reads 0 to 4 and 8, and getInstanceFromData picks the
     * subclass from 7 (events.type). Columns 5 and 6 are not read in this class.
     */
    static String[] mFields = new String[]{
            "instances._id",
            "instances.event_id",
            "instances.date",
            "instances.created_on",
            "instances.note",
            "instances.value",
            "instances.value_scale",
            "events.type",
            "instances.created_on_local"
    };

    /**
     * A new instance keeps id -1, so its first save inserts a row.
     */
    @ParcelConstructor
    public EventInstance(Event event, Calendar date) {
        mDate = date;
        mEvent = event;
    }

    public void loadStatistics() {
        mHasStatistics = true;
    }

    public EventInstance(Cursor data) {
        getValues(data);
    }

    /**
     * Any type other than the three listed leaves ret null.
     */
    public static EventInstance createInstanceForEvent(Event event, Calendar date) {
        EventInstance ret = null;
        switch (event.getType()) {
            case "OCCURRENCE":
                ret = new OccurrenceEventInstance(event, date);
                break;
            case "HABIT":
                ret = new HabitEventInstance(event, date);
                break;
            case "VALUE":
                ret = new ValueEventInstance(event, date);
                break;
        }

        return ret;
    }

    /**
     * Expects a cursor built with mFields and already positioned on a row.
     */
    void getValues(Cursor data) {
        mId = data.getInt(0);
        mEventID = data.getInt(1);
        mDate = CalendarUtils.parseDate(data.getString(2));
        mCreatedOn = CalendarUtils.parseDate(data.getString(3));
        mNote = data.getString(4);
        mCreatedOnLocal = new LocalDateTime(data.getString(8));
    }

    /**
     * mEvent must be set. created_on and the update timestamps are left for SaveEventInstanceTask
     * to add.
     */
    void addValues(ContentValues values) {
        values.put("_id", mId);
        values.put("event_id", mEvent.getId());
        values.put("date", CalendarUtils.formatDateTime(mDate));
        values.put("note", mNote);
    }

    public void save() {
        ContentValues values = new ContentValues();
        addValues(values);

        AppLogger.log("SaveEventInstanceAsyncTask starting");
        new SaveEventInstanceTask(CalendarApp.getAppContext(), this).execute(values);
    }

    /**
     * A copy is returned so callers cannot shift the stored date; setDate and setTime, by
     * contrast, use or change mDate itself.
     */
    public Calendar getDate() {
        return (Calendar) mDate.clone();
    }

    public Calendar getCreatedOn() {
        return mCreatedOn;
    }

    public void setDate(Calendar date) {
        mDate = date;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String mNote) {
        this.mNote = mNote;
    }

    public String getType() {
        return mEvent.getType();
    }

    public Event getEvent() {
        return mEvent;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public LocalDateTime getCreatedOnLocal() {
        return mCreatedOnLocal;
    }

    public static EventInstanceListLoader getEventInstanceListLoader(Context context, Calendar start, Calendar end, boolean loadStatistics) {
        return new EventInstanceListLoader(context,
                InstanceUris.buildInstancesInRangeUri(start, end),
                mFields, null, loadStatistics);
    }

    public static EventInstanceListLoader getEventInstanceListLoader(Context context, int eventId) {
        return new EventInstanceListLoader(context,
                InstanceUris.buildLastInstancesUri(eventId),
                mFields, null, false);
    }

    /**
     * Runs the query synchronously on the calling thread and closes the cursor after its rows are
     * turned into instances.
     */
    protected static List getLastInstances(int eventId, int limit, Calendar dateTo, Calendar notCreatedAfter) {
        Cursor cursor = CalendarApp.getAppContext().getContentResolver().query(
                InstanceUris.buildLimitedLastInstancesUri(eventId, limit, dateTo, notCreatedAfter),
                mFields,
                // Selection is null to return all rows
                null,
                // No selection arguments being used, so this is null
                null,
                // No sort order being used, so this is null
                null
        );
        List ret = getListFromData(cursor);
        if (cursor != null)
            cursor.close();
        return ret;
    }

    protected static List getListFromData(Cursor cursor) {

        List ret = new ArrayList();
        if (cursor.moveToFirst()) {
            do
                ret.add(getInstanceFromData(cursor));
            while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns null when column 7 holds none of the three types, so lists built from it can contain
     * null entries.
     */
    protected static EventInstance getInstanceFromData(Cursor data) {
        EventInstance ret = null;
        switch (data.getString(7)) {
            case "OCCURRENCE":
                ret = new OccurrenceEventInstance(data);
                break;
            case "HABIT":
                ret = new HabitEventInstance(data);
                break;
            case "VALUE":
                ret = new ValueEventInstance(data);
                break;
        }
        return ret;
    }

    public void delete() {
        AppLogger.log("DeleteEventInstanceAsyncTask starting");
        new DeleteEventInstanceTask(CalendarApp.getAppContext(), this).execute();
    }

    public boolean isSaved() {
        return mId != UNSAVED_NEW_EVENT_INSTANCE_ID;
    }

    /**
     * The time of day the instance is logged at, kept in its date.
     */
    public org.joda.time.LocalTime getTime() {
        return org.joda.time.LocalTime.fromCalendarFields(mDate);
    }

    /**
     * Only the time fields change, in place, and the day is kept; a date at 09:00:05 given 14:30
     * becomes 14:30:00.000 on the same day.
     */
    public void setTime(org.joda.time.LocalTime time) {
        mDate.set(Calendar.HOUR_OF_DAY, time.getHourOfDay());
        mDate.set(Calendar.MINUTE, time.getMinuteOfHour());
        mDate.set(Calendar.SECOND, time.getSecondOfMinute());
        mDate.set(Calendar.MILLISECOND, time.getMillisOfSecond());
    }

    /**
     * Saves the instance. With adjustSchedule the event's schedule is moved so that this instance
     * is its occurrence, and the next reminder becomes the one after it.
     */
    public void save(boolean adjustSchedule) {
        save();
        if (adjustSchedule) {
            // The instance save is only started at this point. The recurrence is re-based on this
            // instance's day, and the returned occurrence becomes the event's next recurrence
            // before the event is saved.
            Calendar occurrence = mEvent.getRecurrence().adjustBaseDateForOccurrenceAndGetNextRecurrence(org.joda.time.LocalDate.fromCalendarFields(mDate));
            mEvent.mNextRecurrence = LocalDateTime.fromCalendarFields(occurrence);
            mEvent.save(true, true);
        }
    }
}
