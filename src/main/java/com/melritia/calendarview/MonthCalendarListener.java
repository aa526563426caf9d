/*
 * Callbacks that report day clicks and long clicks from a MonthCalendarView.
 */
package com.melritia.calendarview;

public interface MonthCalendarListener {
    void onDayLongClicked(MonthCalendarView view, int day);

    void onDayClicked(MonthCalendarView view, int day);
}
