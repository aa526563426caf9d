/*
 * Orders Event objects by name, ignoring case, for sorting the adapter's event list. The raw
 * compare casts both arguments to Event, so any other type throws ClassCastException.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

import java.util.Comparator;

class EventNameComparator implements Comparator {
    final NavigationListAdapter adapter;

    EventNameComparator(NavigationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEvents((Event) o1, (Event) o2);
    }

    public int compareEvents(Event o1, Event o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }
}
