/*
 * Gives direct field access to Recurrence: the custom time, the base date, the weekday recurrence
 * and the nested IntervalRecurrence. newRecurrence returns an instance from the no-argument
 * constructor.
 */
package com.melritia.calendartracker.model;

import java.util.Calendar;

/**
 * Field access for Recurrence parcel wrappers outside this package.
 */
public final class RecurrenceAccessor {
    public static Recurrence newRecurrence() {
        return new Recurrence();
    }

    /**
     * Returns the stored Calendar itself, so a caller that changes it changes the Recurrence.
     */
    public static Calendar getCustomTime(Recurrence recurrence) {
        return recurrence.mCustomTime;
    }

    public static void setCustomTime(Recurrence recurrence, Calendar value) {
        recurrence.mCustomTime = value;
    }

    /**
     * The nested IntervalRecurrence is shared, not copied, so IntervalRecurrenceAccessor setters
     * called on it also change this Recurrence.
     */
    public static IntervalRecurrence getIntervalRecurrence(Recurrence recurrence) {
        return recurrence.mIntervalRecurrence;
    }

    public static void setIntervalRecurrence(Recurrence recurrence, IntervalRecurrence value) {
        recurrence.mIntervalRecurrence = value;
    }

    public static Calendar getBaseDate(Recurrence recurrence) {
        return recurrence.mBaseDate;
    }

    public static void setBaseDate(Recurrence recurrence, Calendar value) {
        recurrence.mBaseDate = value;
    }

    public static int getWeekdayRecurrence(Recurrence recurrence) {
        return recurrence.mWeekdayRecurrence;
    }

    /**
     * Stores whatever int it is given, without any check.
     */
    public static void setWeekdayRecurrence(Recurrence recurrence, int value) {
        recurrence.mWeekdayRecurrence = value;
    }
}
