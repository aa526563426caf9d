/*
 * Describes a repeat interval as an amount and a unit code, and turns the pair into a Joda-Time
 * Period.
 */
package com.melritia.calendartracker.model;

import org.joda.time.Period;
import org.parceler.Parcel;

@Parcel
public class IntervalRecurrence {
    int mValue=0;
    // 16 is not handled explicitly and resolves to days
    int mType=16;

    public IntervalRecurrence() {
    }

    public IntervalRecurrence(int value, int type) {
        mValue=value;
        mType=type;
    }

    /**
     * Copies both int fields, so the clone can be changed independently of the original.
     */
    public IntervalRecurrence(IntervalRecurrence recurrenceToClone) {
        mValue=recurrenceToClone.mValue;
        mType=recurrenceToClone.mType;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        this.mValue = value;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Maps the unit code to a Period of mValue units, treating any unmatched code as days. For
     * example, value 3 with Recurrence.WEEKLY gives Period.weeks(3), while the default value 0
     * gives a zero-day period.
     */
    public Period getPeriod(){
        switch(mType){
            case Recurrence.WEEKLY:
                return Period.weeks(mValue);
            case Recurrence.MONTHLY:
                return Period.months(mValue);
            case Recurrence.YEARLY:
                return Period.years(mValue);
            case Recurrence.MINUTELY:
                return Period.minutes(mValue);
            case Recurrence.HOURLY:
                return Period.hours(mValue);
            default:
                return Period.days(mValue);
        }
    }
}
