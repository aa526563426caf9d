/*
 * Flattens a standalone Recurrence and its IntervalRecurrence into an Android Parcel and rebuilds
 * it. The layout is a presence marker (-1 null, 1 present), then the weekday mask, custom time and
 * base date, then an interval marker followed by the interval's type and value. This is the same
 * layout PendingEvent$$Parcelable uses for a nested recurrence, and reads must mirror writes field
 * by field.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Recurrence$$Parcelable
    implements Parcelable, ParcelWrapper<com.melritia.calendartracker.model.Recurrence> {

  private com.melritia.calendartracker.model.Recurrence recurrence;

  public Recurrence$$Parcelable(android.os.Parcel parcel) {
    // A -1 marker yields a null recurrence and nothing more is read.
    recurrence = parcel.readInt() == -1 ? null : readRecurrence(parcel);
  }

  public Recurrence$$Parcelable(com.melritia.calendartracker.model.Recurrence wrapped) {
    recurrence = wrapped;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    if (recurrence == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeRecurrence(recurrence, parcel, flags);
    }
  }

  private com.melritia.calendartracker.model.Recurrence readRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.Recurrence item = new com.melritia.calendartracker.model.Recurrence();
    // Fields are set directly after the no-argument constructor, so its defaults, such as today's
    // base date, are overwritten; a -1 interval marker leaves mIntervalRecurrence null.
    item.mWeekdayRecurrence = parcel.readInt();
    item.mCustomTime = ((java.util.Calendar) parcel.readSerializable());
    item.mBaseDate = ((java.util.Calendar) parcel.readSerializable());
    item.mIntervalRecurrence = parcel.readInt() == -1 ? null : readIntervalRecurrence(parcel);
    return item;
  }

  private com.melritia.calendartracker.model.IntervalRecurrence readIntervalRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence = new com.melritia.calendartracker.model.IntervalRecurrence();
    intervalRecurrence.mType = parcel.readInt();
    intervalRecurrence.mValue = parcel.readInt();
    return intervalRecurrence;
  }

  /**
   * readRecurrence relies on this exact order: mask, custom time, base date, interval marker,
   * type, value.
   */
  private void writeRecurrence(com.melritia.calendartracker.model.Recurrence item, android.os.Parcel parcel, int flags) {
    parcel.writeInt(item.mWeekdayRecurrence);
    parcel.writeSerializable(item.mCustomTime);
    parcel.writeSerializable(item.mBaseDate);
    if (item.mIntervalRecurrence == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeIntervalRecurrence(item.mIntervalRecurrence, parcel, flags);
    }
  }

  private void writeIntervalRecurrence(com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence, android.os.Parcel parcel, int flags) {
    parcel.writeInt(intervalRecurrence.mType);
    parcel.writeInt(intervalRecurrence.mValue);
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors are carried.
    return 0;
  }

  @Override
  public com.melritia.calendartracker.model.Recurrence getParcel() {
    return recurrence;
  }

  /**
   * Android finds this by the field name CREATOR when rebuilding the wrapper from a parcel.
   */
  public static final android.os.Parcelable.Creator<com.melritia.calendartracker.model.Recurrence$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.melritia.calendartracker.model.Recurrence$$Parcelable>() {
    @Override
    public com.melritia.calendartracker.model.Recurrence$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.melritia.calendartracker.model.Recurrence$$Parcelable(parcel);
    }
    @Override
    public com.melritia.calendartracker.model.Recurrence$$Parcelable[] newArray(int size) {
      return new com.melritia.calendartracker.model.Recurrence$$Parcelable[size];
    }
  };

}
