package com.melritia.calendartracker.model;

import android.database.Cursor;

import java.util.Calendar;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Occurrence instances keep total, week and month counts, which start at 0 and are set by
 * loadStatistics.
 */
@Parcel
public class OccurrenceEventInstance extends EventInstance {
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
        // Requires mEvent to be non-null, since it is dereferenced for each stat.
        super.loadStatistics();
        // 1040: total, 1026: week, 1028: month occurrence stats
        mTotal=mEvent.getStatValue(1040, mDate, mCreatedOn).intValue();
        mWeek=mEvent.getStatValue(1026, mDate, mCreatedOn).intValue();
        mMonth=mEvent.getStatValue(1028, mDate, mCreatedOn).intValue();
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
