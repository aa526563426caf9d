/*
 * Holds one recorded occurrence of a habit with a status of SKIPPED, DONE or UNKNOWN, which is
 * stored in the database column "value". loadStatistics fills in the longest and current streaks
 * and a short history of recent statuses. It also records where this instance sits in that
 * history.
 */
package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class HabitEventInstance extends EventInstance {
    public static final int SKIPPED=0;
    public static final int DONE=1;
    public static final int UNKNOWN=2;
    private static final int NUMBER_OF_INSTANCES_TO_DISPLAY=7;

    /**
     * Starts as UNKNOWN until it is set or read from a cursor.
     */
    int mStatus=UNKNOWN;

    /**
     * Statuses of recent habit instances stored as Integers, which loadStatistics appends to this
     * list.
     */
    List mLastOccurrences=new ArrayList();
    /**
     * Position of this instance in mLastOccurrences, or -1 when it was not among the loaded
     * instances.
     */
    int mMyIndexInLastOccurrences=-1;
    int mMaxStreak=0;
    int mCurrentStreak=0;

    protected HabitEventInstance(Cursor cursor) {
        super(cursor);
        getValues(cursor);
    }

    @ParcelConstructor
    public HabitEventInstance(Event event, Calendar date) {
        super(event, date);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus=status;
    }

    @Override
    void addValues(ContentValues values) {
        super.addValues(values);
        // The status is saved under the shared "value" column name.
        values.put("value", mStatus);
    }

    @Override
    void getValues(Cursor cursor) {
        super.getValues(cursor);
        // Reads the status by column position 5, so any query feeding the cursor constructor must
        // keep the status at that index.
        mStatus=cursor.getInt(5);
    }

    @Override
    public void loadStatistics() {
        // The base statistics load first. Then the event supplies the all-time streak and the last
        // streak, both evaluated with this instance's date and creation time.
        super.loadStatistics();
        mMaxStreak=mEvent.getStatValue(Event.STREAK | Event.ALL, mDate, mCreatedOn).intValue();
        mCurrentStreak=mEvent.getStatValue(Event.LAST_STREAK | Event.ALL, mDate, mCreatedOn).intValue();
        // Up to NUMBER_OF_INSTANCES_TO_DISPLAY instances are fetched, and any that are not habit
        // instances are skipped, so the history can be shorter. For example, statuses DONE,
        // SKIPPED, DONE with this instance second give [1, 0, 1] and index 1.
        List<EventInstance> occurrences=EventInstance.getLastInstances(mEvent.getId(), NUMBER_OF_INSTANCES_TO_DISPLAY, mDate, mCreatedOn);
        for(EventInstance ei:occurrences) {
            if (!(ei instanceof HabitEventInstance))
                continue;
            HabitEventInstance habitEventInstance = (HabitEventInstance)ei;
            mLastOccurrences.add(habitEventInstance.getStatus());
            if(mId==habitEventInstance.getId())
                mMyIndexInLastOccurrences=mLastOccurrences.size()-1;
        }
    }

    public List getLastOccurrences() {
        return mLastOccurrences;
    }

    public int getMaxStreak() {
        return mMaxStreak;
    }

    public int getCurrentStreak() {
        return mCurrentStreak;
    }

    public int getMyIndexInLastOccurrences() {
        return mMyIndexInLastOccurrences;
    }

    /**
     * The label of a status: SKIPPED, DONE or UNKNOWN.
     */
    public static String getStatusText(int status) {
        int resId;
        // Any value other than SKIPPED or DONE, such as -1, falls through to the unknown label.
        switch (status) {
            case SKIPPED:
                resId = R.string.habit_chart_skipped_label;
                break;
            case DONE:
                resId = R.string.habit_chart_done_label;
                break;
            default:
                resId = R.string.habit_chart_unknown_label;
                break;
        }
        return CalendarApp.getAppContext().getString(resId);
    }
}
