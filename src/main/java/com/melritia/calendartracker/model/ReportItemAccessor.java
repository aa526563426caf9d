package com.melritia.calendartracker.model;

/**
 * Field access for ReportItem parcel wrappers outside this package.
 */
public final class ReportItemAccessor {
    public static int getFirstInt(ReportItem reportItem) {
        return reportItem.eventId;
    }

    public static void setFirstInt(ReportItem reportItem, int value) {
        reportItem.eventId = value;
    }

    public static int getSecondInt(ReportItem reportItem) {
        return reportItem.eventStat;
    }

    public static void setSecondInt(ReportItem reportItem, int value) {
        reportItem.eventStat = value;
    }

    public static int getThirdInt(ReportItem reportItem) {
        return reportItem.color;
    }

    public static void setThirdInt(ReportItem reportItem, int value) {
        reportItem.color = value;
    }

    public static int getFourthInt(ReportItem reportItem) {
        return reportItem.eventStatus;
    }

    public static void setFourthInt(ReportItem reportItem, int value) {
        reportItem.eventStatus = value;
    }

    public static int getFifthInt(ReportItem reportItem) {
        return reportItem.chartType;
    }

    public static void setFifthInt(ReportItem reportItem, int value) {
        reportItem.chartType = value;
    }

    public static Event getEvent(ReportItem reportItem) {
        return reportItem.event;
    }

    public static void setEvent(ReportItem reportItem, Event value) {
        reportItem.event = value;
    }

    public static boolean getBooleanValue(ReportItem reportItem) {
        return reportItem.cumulative;
    }

    public static void setBooleanValue(ReportItem reportItem, boolean value) {
        reportItem.cumulative = value;
    }
}
