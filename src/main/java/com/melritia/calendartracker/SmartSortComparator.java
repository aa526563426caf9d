/*
 * Compares two events by their last-use Calendars, and falls back to a case-insensitive name
 * comparison only when neither event has one.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Orders events by their last use, the most recent first; events never used go last, by name.
 */
class SmartSortComparator implements Comparator<Event> {
    // The event list adapter that sorts with it
    final Object adapter;

    SmartSortComparator(Object adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Event o1, Event o2) {
        Calendar used1 = o1.getLastEventUsage();
        Calendar used2 = o2.getLastEventUsage();
        // Example: A was used yesterday, B today, and C and D never. The order is B, then A, then
        // C and D by name.
        if (used1 == null && used2 == null) {
            return o1.getName().compareToIgnoreCase(o2.getName());
        } else if (used1 == null) {
            return 1;
        } else if (used2 == null) {
            return -1;
        }
        // The arguments are swapped so that the later time sorts first.
        return used2.compareTo(used1);
    }
}
