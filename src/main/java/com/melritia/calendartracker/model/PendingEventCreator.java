/*
 * A Parcelable.Creator for PendingEvent$$Parcelable. The untyped createFromParcel and newArray
 * forward to the typed createInstance and createArray methods.
 */
package com.melritia.calendartracker.model;

final class PendingEventCreator implements android.os.Parcelable.Creator {
    public PendingEvent$$Parcelable createInstance(android.os.Parcel in) {
      return new PendingEvent$$Parcelable(in);
    }

    @Override
    public Object createFromParcel(android.os.Parcel parcel) {
      return createInstance(parcel);
    }

    @Override
    public Object[] newArray(int size) { return createArray(size);}

    public PendingEvent$$Parcelable[] createArray(int size) {
      return new PendingEvent$$Parcelable[size];
    }
}
