package com.melritia.calendartracker.model;

/**
 * Field access for RecurrenceAction parcel wrappers outside this package.
 */
public final class RecurrenceActionAccessor {
    public static RecurrenceAction newRecurrenceAction() {
        return new RecurrenceAction();
    }

    public static boolean getFirstBoolean(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mAutoLog;
    }

    public static void setFirstBoolean(RecurrenceAction recurrenceAction, boolean value) {
        recurrenceAction.mAutoLog = value;
    }

    public static int getFirstInt(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mAutoLogValueScale;
    }

    public static void setFirstInt(RecurrenceAction recurrenceAction, int value) {
        recurrenceAction.mAutoLogValueScale = value;
    }

    public static int getSecondInt(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mAutoLogValue;
    }

    public static void setSecondInt(RecurrenceAction recurrenceAction, int value) {
        recurrenceAction.mAutoLogValue = value;
    }

    public static boolean getSecondBoolean(RecurrenceAction recurrenceAction) {
        return recurrenceAction.mShowReminder;
    }

    public static void setSecondBoolean(RecurrenceAction recurrenceAction, boolean value) {
        recurrenceAction.mShowReminder = value;
    }
}
