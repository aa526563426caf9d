/*
 * Parcelable.Creator that rebuilds ValueEventInstance$$Parcelable wrappers from a parcel and
 * allocates arrays of them; the raw interface methods delegate to the typed helpers below.
 */
package com.melritia.calendartracker.model;

final class ValueEventInstanceCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(android.os.Parcel source) {
        return readInstance(source);
    }
    @Override
    public Object[] newArray(int size) {
        return newInstanceArray(size);
    }

    public ValueEventInstance$$Parcelable readInstance(android.os.Parcel source) {
        return new ValueEventInstance$$Parcelable(source);
    }

    public ValueEventInstance$$Parcelable[] newInstanceArray(int size) {
        return new ValueEventInstance$$Parcelable[size];
    }
}
