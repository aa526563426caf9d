package com.melritia.calendarview;

/**
 * Both callbacks pass the view, so one listener can serve several calendars.
 */
public interface MonthCalendarListener {
    void onMonthSelected(MonthCalendarView view, int monthOfYear);

    void onMonthScrolled(MonthCalendarView view, int monthOfYear);
}
