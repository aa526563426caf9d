/*
 * Reads and writes IntervalRecurrence's value and type fields directly. The two fields are set
 * separately, and nothing here checks that they fit together.
 */
package com.melritia.calendartracker.model;

/**
 * Field access for IntervalRecurrence parcel wrappers outside this package.
 */
public final class IntervalRecurrenceAccessor {
    public static int getValue(IntervalRecurrence intervalRecurrence) {
        return intervalRecurrence.mValue;
    }

    public static void setValue(IntervalRecurrence intervalRecurrence, int value) {
        intervalRecurrence.mValue = value;
    }

    public static int getType(IntervalRecurrence intervalRecurrence) {
        return intervalRecurrence.mType;
    }

    public static void setType(IntervalRecurrence intervalRecurrence, int value) {
        intervalRecurrence.mType = value;
    }
}
