/*
 * Gives direct access to ReportItem's fields, which have no m prefix unlike the other models. Each
 * setter stores its value as given.
 */
package com.melritia.calendartracker.model;

/**
 * Field access for ReportItem parcel wrappers outside this package.
 */
public final class ReportItemAccessor {
    public static int getEventId(ReportItem reportItem) {
        return reportItem.eventId;
    }

    /**
     * Only the id is changed; the event field keeps whatever object it held.
     */
    public static void setEventId(ReportItem reportItem, int value) {
        reportItem.eventId = value;
    }

    public static int getEventStat(ReportItem reportItem) {
        return reportItem.eventStat;
    }

    public static void setEventStat(ReportItem reportItem, int value) {
        reportItem.eventStat = value;
    }

    public static int getColor(ReportItem reportItem) {
        return reportItem.color;
    }

    public static void setColor(ReportItem reportItem, int value) {
        reportItem.color = value;
    }

    public static int getEventStatus(ReportItem reportItem) {
        return reportItem.eventStatus;
    }

    public static void setEventStatus(ReportItem reportItem, int value) {
        reportItem.eventStatus = value;
    }

    public static int getChartType(ReportItem reportItem) {
        return reportItem.chartType;
    }

    /**
     * chartType, eventStat and eventStatus are plain ints passed through without any check.
     */
    public static void setChartType(ReportItem reportItem, int value) {
        reportItem.chartType = value;
    }

    public static Event getEvent(ReportItem reportItem) {
        return reportItem.event;
    }

    /**
     * Does not update eventId, so a caller that sets one of the two must keep the other in step.
     */
    public static void setEvent(ReportItem reportItem, Event value) {
        reportItem.event = value;
    }

    public static boolean getCumulative(ReportItem reportItem) {
        return reportItem.cumulative;
    }

    /**
     * Stores the cumulative flag as given, alongside the other fields.
     */
    public static void setCumulative(ReportItem reportItem, boolean value) {
        reportItem.cumulative = value;
    }
}
