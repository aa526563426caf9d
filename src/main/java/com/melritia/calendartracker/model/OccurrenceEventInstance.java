/*
 * Holds one occurrence of a counted event. loadStatistics fills in how many times the event
 * occurred overall, weekly and monthly, as reported by the event's statistics.
 */
package com.melritia.calendartracker.model;

import android.database.Cursor;

import java.util.Calendar;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class OccurrenceEventInstance extends EventInstance {
    /**
     * These counts stay 0 until loadStatistics runs or a parcel restores them.
     */
    int mTotal;
    int mWeek;
    int mMonth;

    @ParcelConstructor
    public OccurrenceEventInstance(Event event, Calendar date) {
        super(event, date);
    }

    protected OccurrenceEventInstance(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void loadStatistics() {
        // The base statistics load first. Each count then comes from the event using COUNT
        // combined with a period flag, together with this instance's date and creation time.
        super.loadStatistics();
        mTotal=mEvent.getStatValue(Event.COUNT | Event.ALL, mDate, mCreatedOn).intValue();
        mWeek=mEvent.getStatValue(Event.COUNT | Event.WEEKLY, mDate, mCreatedOn).intValue();
        mMonth=mEvent.getStatValue(Event.COUNT | Event.MONTHLY, mDate, mCreatedOn).intValue();
    }

    public int getTotal() {
        return mTotal;
    }

    public int getWeek() {
        return mWeek;
    }

    public int getMonth() {
        return mMonth;
    }
}
