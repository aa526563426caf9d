package com.melritia.calendartracker.model;

import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * Field access for Event parcel wrappers outside this package.
 */
public final class EventAccessor {
    public static Event newEvent() {
        return new Event();
    }

    public static String getFirstString(Event event) {
        return event.mIconType;
    }

    public static void setFirstString(Event event, String value) {
        event.mIconType = value;
    }

    public static boolean getFirstBoolean(Event event) {
        return event.mHasInstances;
    }

    public static void setFirstBoolean(Event event, boolean value) {
        event.mHasInstances = value;
    }

    public static int[] getIntArray(Event event) {
        return event.mValueTypeStats;
    }

    public static void setIntArray(Event event, int[] value) {
        event.mValueTypeStats = value;
    }

    public static RecurrenceAction getRecurrenceAction(Event event) {
        return event.mRecurrenceAction;
    }

    public static void setRecurrenceAction(Event event, RecurrenceAction value) {
        event.mRecurrenceAction = value;
    }

    public static Calendar getFirstCalendar(Event event) {
        return event.mLastEventUsage;
    }

    public static void setFirstCalendar(Event event, Calendar value) {
        event.mLastEventUsage = value;
    }

    public static int getFirstInt(Event event) {
        return event.mId;
    }

    public static void setFirstInt(Event event, int value) {
        event.mId = value;
    }

    public static Recurrence getRecurrence(Event event) {
        return event.mRecurrence;
    }

    public static void setRecurrence(Event event, Recurrence value) {
        event.mRecurrence = value;
    }

    public static String getSecondString(Event event) {
        return event.mType;
    }

    public static void setSecondString(Event event, String value) {
        event.mType = value;
    }

    public static List<Category> getCategories(Event event) {
        return event.mCategories;
    }

    public static void setCategories(Event event, List<Category> value) {
        event.mCategories = value;
    }

    public static Calendar getSecondCalendar(Event event) {
        return event.mLastUpdate;
    }

    public static void setSecondCalendar(Event event, Calendar value) {
        event.mLastUpdate = value;
    }

    public static int getSecondInt(Event event) {
        return event.mIconColor;
    }

    public static void setSecondInt(Event event, int value) {
        event.mIconColor = value;
    }

    public static LocalDateTime getLocalDate(Event event) {
        return event.mLastEventUsageLocal;
    }

    public static void setLocalDate(Event event, LocalDateTime value) {
        event.mLastEventUsageLocal = value;
    }

    public static LocalDateTime getLocalDateTime(Event event) {
        return event.mNextRecurrence;
    }

    public static void setLocalDateTime(Event event, LocalDateTime value) {
        event.mNextRecurrence = value;
    }

    public static Calendar getThirdCalendar(Event event) {
        return event.mCreatedOn;
    }

    public static void setThirdCalendar(Event event, Calendar value) {
        event.mCreatedOn = value;
    }

    public static String getThirdString(Event event) {
        return event.mName;
    }

    public static void setThirdString(Event event, String value) {
        event.mName = value;
    }

    public static String getFourthString(Event event) {
        return event.mImageResourceName;
    }

    public static void setFourthString(Event event, String value) {
        event.mImageResourceName = value;
    }

    public static boolean getSecondBoolean(Event event) {
        return event.mArchived;
    }

    public static void setSecondBoolean(Event event, boolean value) {
        event.mArchived = value;
    }
}
