/*
 * Keeps its own clone of a Calendar, so later changes to the passed-in instance don't reach it.
 */
package com.melritia.calendartracker;

import java.util.Calendar;

class CalendarHolder {
    Calendar calendar;

    CalendarHolder(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
