/*
 * Each getter and setter pair reads or writes one Event field directly, without going through
 * Event's own methods, and newEvent gives a fresh Event to fill. Objects are passed by reference,
 * so the arrays, lists and Calendars returned are the Event's own, and changing them changes the
 * Event. Some times exist both as a Calendar and as a joda LocalDateTime, each in its own field.
 */
package com.melritia.calendartracker.model;

import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * Field access for Event parcel wrappers outside this package.
 */
public final class EventAccessor {
    /**
     * The caller fills the fields through the setters after this.
     */
    public static Event newEvent() {
        return new Event();
    }

    public static String getIconType(Event event) {
        return event.mIconType;
    }

    public static void setIconType(Event event, String value) {
        event.mIconType = value;
    }

    public static boolean getHasInstances(Event event) {
        return event.mHasInstances;
    }

    public static void setHasInstances(Event event, boolean value) {
        event.mHasInstances = value;
    }

    /**
     * Returns the Event's own array, not a copy, so writing to it changes the Event.
     */
    public static int[] getValueTypeStats(Event event) {
        return event.mValueTypeStats;
    }

    /**
     * Stores the array as given, so later changes by the caller show up in the Event.
     */
    public static void setValueTypeStats(Event event, int[] value) {
        event.mValueTypeStats = value;
    }

    public static RecurrenceAction getRecurrenceAction(Event event) {
        return event.mRecurrenceAction;
    }

    public static void setRecurrenceAction(Event event, RecurrenceAction value) {
        event.mRecurrenceAction = value;
    }

    /**
     * Returns the same Calendar object the Event holds. Calendar is mutable, so copy it before
     * changing it.
     */
    public static Calendar getLastEventUsage(Event event) {
        return event.mLastEventUsage;
    }

    /**
     * Only the Calendar field is set; mLastEventUsageLocal keeps its old value, and nothing here
     * keeps the two in step.
     */
    public static void setLastEventUsage(Event event, Calendar value) {
        event.mLastEventUsage = value;
    }

    public static int getId(Event event) {
        return event.mId;
    }

    public static void setId(Event event, int value) {
        event.mId = value;
    }

    public static Recurrence getRecurrence(Event event) {
        return event.mRecurrence;
    }

    public static void setRecurrence(Event event, Recurrence value) {
        event.mRecurrence = value;
    }

    public static String getType(Event event) {
        return event.mType;
    }

    public static void setType(Event event, String value) {
        event.mType = value;
    }

    /**
     * Returns the list itself, not a copy, so adding to it adds to the Event's categories.
     */
    public static List<Category> getCategories(Event event) {
        return event.mCategories;
    }

    /**
     * Stores the caller's list as given, so the caller and the Event then share it.
     */
    public static void setCategories(Event event, List<Category> value) {
        event.mCategories = value;
    }

    public static Calendar getLastUpdate(Event event) {
        return event.mLastUpdate;
    }

    public static void setLastUpdate(Event event, Calendar value) {
        event.mLastUpdate = value;
    }

    public static int getIconColor(Event event) {
        return event.mIconColor;
    }

    public static void setIconColor(Event event, int value) {
        event.mIconColor = value;
    }

    public static LocalDateTime getLastEventUsageLocal(Event event) {
        return event.mLastEventUsageLocal;
    }

    /**
     * Only the LocalDateTime field is set; mLastEventUsage stays as it was.
     */
    public static void setLastEventUsageLocal(Event event, LocalDateTime value) {
        event.mLastEventUsageLocal = value;
    }

    public static LocalDateTime getNextRecurrence(Event event) {
        return event.mNextRecurrence;
    }

    public static void setNextRecurrence(Event event, LocalDateTime value) {
        event.mNextRecurrence = value;
    }

    public static Calendar getCreatedOn(Event event) {
        return event.mCreatedOn;
    }

    /**
     * The Calendar is stored as given, so later changes to it by the caller change the Event's
     * creation time.
     */
    public static void setCreatedOn(Event event, Calendar value) {
        event.mCreatedOn = value;
    }

    public static String getName(Event event) {
        return event.mName;
    }

    public static void setName(Event event, String value) {
        event.mName = value;
    }

    public static String getImageResourceName(Event event) {
        return event.mImageResourceName;
    }

    public static void setImageResourceName(Event event, String value) {
        event.mImageResourceName = value;
    }

    public static boolean getArchived(Event event) {
        return event.mArchived;
    }

    public static void setArchived(Event event, boolean value) {
        event.mArchived = value;
    }
}
