/*
 * Describes one data series of a report: which event it draws, which statistic or status it
 * counts, its color, its chart type and whether values accumulate. Items are built from an Event,
 * from a database Cursor row, or by the Parcel wrapper, and getContentValues writes them back to
 * the database. The label, name, icon and type methods read through the linked Event, so they need
 * setEvent or an Event-taking constructor to have run first; the Cursor constructor fills eventId
 * but leaves event null.
 */
package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.R;

import org.parceler.Parcel;

@Parcel
public class ReportItem {
    /**
     * Chart type codes kept in chartType; the Event constructor picks LINE.
     */
    public final static int LINE = 1;
    public final static int BAR = 2;

    /**
     * Column names for the six persisted fields, prefixed with "reportItem."; their order matches
     * the column offsets the Cursor constructor reads after the report's own columns.
     */
    public final static String[] mFields = {
            "reportItem.eventId",
            "reportItem.chartType",
            "reportItem.eventStat",
            "reportItem.eventStatus",
            "reportItem.color",
            "reportItem.cumulative",
    };

    int eventId;
    Event event;
    int eventStat;
    int eventStatus;
    /**
     * Opaque white for items built with the no-argument constructor.
     */
    int color = Color.WHITE;
    int chartType;
    boolean cumulative;

    public ReportItem() {

    }

    /**
     * Takes the event's icon color so the series matches the event; the remaining values are
     * defaults that the four-argument constructor overrides.
     */
    public ReportItem(Event event) {
        setEvent(event);
        color = event.getIconColor();
        chartType = LINE;
        eventStat = Event.COUNT;
        eventStatus = HabitEventInstance.DONE;
        cumulative = false;
    }

    public ReportItem(Event event, int eventStat, int eventStatus, boolean cumulative) {
        this(event);

        this.eventStat = eventStat;
        this.eventStatus = eventStatus;
        this.cumulative = cumulative;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("eventId", eventId);
        values.put("chartType", chartType);
        values.put("eventStat", eventStat);
        values.put("eventStatus", eventStatus);
        // Stored as a "#RRGGBB" string, and the 0xFFFFFF mask drops alpha: 0x80FF0000 is saved as
        // "#FF0000" and comes back from Color.parseColor as opaque 0xFFFF0000.
        values.put("color", String.format("#%06X", (0xFFFFFF & color)));
        values.put("cumulative", cumulative);
        return values;
    }

    /**
     * Expects the row to hold the report's own columns first, Report.mFields.length of them, then
     * this item's six columns in mFields order; call setEvent afterwards before using any
     * event-backed getter.
     */
    public ReportItem(Cursor cursor) {
        eventId = cursor.getInt(Report.mFields.length);
        chartType = cursor.getInt(Report.mFields.length + 1);
        eventStat = cursor.getInt(Report.mFields.length + 2);
        eventStatus = cursor.getInt(Report.mFields.length + 3);
        color = Color.parseColor(cursor.getString(Report.mFields.length + 4));
        cumulative = cursor.getInt(Report.mFields.length + 5) == 1;
    }

    /**
     * Keeps eventId in step with the linked event, so getContentValues saves the matching id.
     */
    public void setEvent(Event event) {
        eventId = event.getId();
        this.event = event;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventStat() {
        return eventStat;
    }

    public void setEventStat(int eventStat) {
        this.eventStat = eventStat;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventName() {
        return event.getName();
    }

    public Drawable getEventIcon() {
        return event.getIcon();
    }

    public String getEventType() {
        return event.getType();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isCumulative() {
        return cumulative;
    }

    public void setCumulative(boolean cumulative) {
        this.cumulative = cumulative;
    }

    public String getReportItemLabel() {
        String type = event.getType();
        // HABIT items are labelled with their status text and VALUE items with their statistic,
        // both compared ignoring case; any other type gets the bare event name.
        if (type.equalsIgnoreCase("HABIT")) {
            return getEventName() + " (" + HabitEventInstance.getStatusText(eventStatus) + ")";
        } else if (type.equalsIgnoreCase("VALUE")) {
            return getEventName() + " (" + getStatDescription(eventStat) + ")";
        }
        return getEventName();
    }

    public static String getStatDescription(int stat) {
        // stat is a bit mask; the first matching flag picks the description
        int resId = 0;
        // Flags are tested in the order sum, avg, min, max, count. So SUM | AVERAGE gives sum and
        // MINIMUM | PEAK gives min.
        if ((stat & Event.SUM) != 0) {
            resId = R.string.event_stat_sum;
        } else if ((stat & Event.AVERAGE) != 0) {
            resId = R.string.event_stat_avg;
        } else if ((stat & Event.MINIMUM) != 0) {
            resId = R.string.event_stat_min;
        } else if ((stat & Event.PEAK) != 0) {
            resId = R.string.event_stat_max;
        } else if ((stat & Event.COUNT) != 0) {
            resId = R.string.event_stat_count;
        }

        return CalendarApp.getInstance().getString(resId);

    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    @Override
    public String toString() {
        return "ReportItem{" +
                "eventName='" + event.getName() + '\'' +
                ", eventStatus=" + eventStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReportItem that = (ReportItem) o;

        // The last clause compares event safely for null: two null events count as equal, and
        // otherwise Event.equals decides.
        return eventId == that.eventId && eventStat == that.eventStat &&
                eventStatus == that.eventStatus && color == that.color &&
                cumulative == that.cumulative && chartType == that.chartType &&
                !(event != null ? !event.equals(that.event) : that.event != null);
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields that equals compares, so equal items always produce equal
        // hashes.
        int result = eventId;
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + eventStat;
        result = 31 * result + eventStatus;
        result = 31 * result + color;
        result = 31 * result + (cumulative ? 1 : 0);
        result = 31 * result + chartType;
        return result;
    }
}
