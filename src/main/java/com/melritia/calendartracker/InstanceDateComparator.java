/*
 * Comparator the instance list adapter is constructed with. It looks only at getDate, so two
 * instances at the same moment compare as equal, whatever their events or values.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.EventInstance;

import java.util.Comparator;

/**
 * Orders instances by date, the earliest first.
 */
class InstanceDateComparator implements Comparator<EventInstance> {
    final EventInstanceViewHandler$EventInstancesAdapter adapter;

    InstanceDateComparator(EventInstanceViewHandler$EventInstancesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(EventInstance o1, EventInstance o2) {
        return o1.getDate().compareTo(o2.getDate());
    }
}
