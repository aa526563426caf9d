/*
 * A Parcelable.Creator that rebuilds OccurrenceEventInstance$$Parcelable objects from a Parcel and
 * allocates arrays of them. The untyped interface methods forward to the typed createInstance and
 * createArray.
 */
package com.melritia.calendartracker.model;

final class OccurrenceEventInstanceCreator implements android.os.Parcelable.Creator {
    public OccurrenceEventInstance$$Parcelable createInstance(android.os.Parcel in) {
        return new OccurrenceEventInstance$$Parcelable(in);
    }

    @Override
    public Object createFromParcel(android.os.Parcel parcel) {
        return createInstance(parcel);
    }

    @Override
    public Object[] newArray(int size) { return createArray(size);}

    public OccurrenceEventInstance$$Parcelable[] createArray(int size) {
        return new OccurrenceEventInstance$$Parcelable[size];
    }
}
