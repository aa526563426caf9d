/*
 * Writes each instance as a Parceler wrapper and reads it back by unwrapping it; the handling of
 * the list itself is left to ArrayListParcelConverter.
 */
package com.melritia.calendartracker.model;

import android.os.Parcel;

import org.parceler.Parcels;
import org.parceler.converter.ArrayListParcelConverter;

/**
 * Parcels a list of instances one by one, each in its own Parceler wrapper.
 */
public class EventInstanceListParceler extends ArrayListParcelConverter<EventInstance> {
    @Override
    public void itemToParcel(EventInstance input, Parcel parcel) {
        // Flags 0 means no special write flags.
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public EventInstance itemFromParcel(Parcel parcel) {
        // This class's class loader is used to find the wrapper class while reading, and the items
        // come back in the order they were written.
        return Parcels.unwrap(parcel.readParcelable(EventInstanceListParceler.class.getClassLoader()));
    }
}
