/*
 * Compares two events by name with compareToIgnoreCase, so names that differ only in letter case
 * compare as equal.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Event;

import java.util.Comparator;

/**
 * Orders events by name, ignoring case.
 */
class AlphabeticalComparator implements Comparator<Event> {
    // The event list adapter that sorts with it
    final Object adapter;

    AlphabeticalComparator(Object adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Event o1, Event o2) {
        // Both events need non-null names, because the name of o1 is dereferenced.
        return o1.getName().compareToIgnoreCase(o2.getName());
    }
}
