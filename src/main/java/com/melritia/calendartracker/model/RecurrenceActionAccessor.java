/*
 * Gives direct field access to RecurrenceAction's auto-log flag, its value and value scale, and
 * its reminder flag. newRecurrenceAction returns an instance from the no-argument constructor.
 */
package com.melritia.calendartracker.model;

/**
 * Field access for RecurrenceAction parcel wrappers outside this package.
 */
public final class RecurrenceActionAccessor {
    public static RecurrenceAction newRecurrenceAction() {
        return new RecurrenceAction();
    }

    public static boolean getAutoLog(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mAutoLog;
    }

    /**
     * The flag and the value fields are separate, so setting a value here does not turn auto-log
     * on.
     */
    public static void setAutoLog(RecurrenceAction recurrenceAction, boolean value) {
        recurrenceAction.mAutoLog = value;
    }

    public static int getAutoLogValueScale(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mAutoLogValueScale;
    }

    /**
     * The value and its scale are two plain ints, and nothing here checks one against the other.
     */
    public static void setAutoLogValueScale(RecurrenceAction recurrenceAction, int value) {
        recurrenceAction.mAutoLogValueScale = value;
    }

    public static int getAutoLogValue(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mAutoLogValue;
    }

    public static void setAutoLogValue(RecurrenceAction recurrenceAction, int value) {
        recurrenceAction.mAutoLogValue = value;
    }

    public static boolean getShowReminder(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mShowReminder;
    }

    /**
     * Independent of the auto-log fields, so a reminder can be on with auto-log off.
     */
    public static void setShowReminder(RecurrenceAction recurrenceAction, boolean value) {
        recurrenceAction.mShowReminder = value;
    }
}
