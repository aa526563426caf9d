package com.melritia.calendartracker.model;

/**
 * Field access for IntervalRecurrence parcel wrappers outside this package.
 */
public final class IntervalRecurrenceAccessor {
    public static int getFirstInt(IntervalRecurrence intervalRecurrence) {
        return intervalRecurrence.mValue;
    }

    public static void setFirstInt(IntervalRecurrence intervalRecurrence, int value) {
        intervalRecurrence.mValue = value;
    }

    public static int getSecondInt(IntervalRecurrence intervalRecurrence) {
        return intervalRecurrence.mType;
    }

    public static void setSecondInt(IntervalRecurrence intervalRecurrence, int value) {
        intervalRecurrence.mType = value;
    }
}
