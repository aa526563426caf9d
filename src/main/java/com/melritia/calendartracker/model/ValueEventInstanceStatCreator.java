/*
 * Parcelable.Creator that rebuilds ValueEventInstance$Stat$$Parcelable wrappers from a parcel and
 * allocates arrays of them; the raw interface methods delegate to the typed helpers below.
 */
package com.melritia.calendartracker.model;

final class ValueEventInstanceStatCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(android.os.Parcel source) {
        return readStat(source);
    }
    @Override
    public Object[] newArray(int size) {
        return newStatArray(size);
    }

    public ValueEventInstance$Stat$$Parcelable readStat(android.os.Parcel source) {
        return new ValueEventInstance$Stat$$Parcelable(source);
    }

    public ValueEventInstance$Stat$$Parcelable[] newStatArray(int size) {
        return new ValueEventInstance$Stat$$Parcelable[size];
    }
}
