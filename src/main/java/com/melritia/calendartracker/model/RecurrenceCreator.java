package com.melritia.calendartracker.model;

/**
 * Typed createInstance and createArray back the raw interface methods, which return Object.
 */
final class RecurrenceCreator implements android.os.Parcelable.Creator {
    public Recurrence$$Parcelable createInstance(android.os.Parcel in) {
        return new Recurrence$$Parcelable(in);
    }

    @Override
    public Object createFromParcel(android.os.Parcel parcel) {
        return createInstance(parcel);
    }

    @Override
    public Object[] newArray(int size) { return createArray(size);}

    public Recurrence$$Parcelable[] createArray(int size) {
        return new Recurrence$$Parcelable[size];
    }
}
