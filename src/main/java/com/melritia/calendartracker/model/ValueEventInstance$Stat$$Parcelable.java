/*
 * Parcels a single ValueEventInstance.Stat by delegating its name and value to the static readStat
 * and writeStat of ValueEventInstance$$Parcelable. A Stat therefore has the same layout whether it
 * is parceled alone or inside an instance's stats list.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a ValueEventInstance.Stat: a -1 or 1 marker, then its name and value.
 */
public class ValueEventInstance$Stat$$Parcelable
    implements Parcelable, ParcelWrapper<ValueEventInstance.Stat>
{

  private ValueEventInstance.Stat stat;

  public ValueEventInstance$Stat$$Parcelable(ValueEventInstance.Stat stat) {
    this.stat = stat;
  }

  public ValueEventInstance$Stat$$Parcelable(android.os.Parcel parcel) {
    // The marker is consumed here, because readStat reads only the name and the value.
    stat = parcel.readInt() == -1 ? null : ValueEventInstance$$Parcelable.readStat(parcel);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    if(stat == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        ValueEventInstance$$Parcelable.writeStat(stat, parcel);
    }
  }

  public static final ValueEventInstanceStatCreator CREATOR = new ValueEventInstanceStatCreator();

  @Override
  public ValueEventInstance.Stat getParcel() {
    return stat;
  }
}
