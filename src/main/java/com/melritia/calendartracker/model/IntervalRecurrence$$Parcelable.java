/*
 * Converts an IntervalRecurrence to and from an Android Parcel. writeToParcel writes a marker, -1
 * for null or 1 otherwise, followed by the type and value ints. The Parcel constructor reads the
 * marker and, unless it is -1, reads the two ints in the same order.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class IntervalRecurrence$$Parcelable
    implements Parcelable, ParcelWrapper<IntervalRecurrence>
{

  private IntervalRecurrence intervalRecurrence;

  public IntervalRecurrence$$Parcelable(IntervalRecurrence intervalRecurrence) {
    this.intervalRecurrence = intervalRecurrence;
  }

  @SuppressWarnings("unchecked")
  public IntervalRecurrence$$Parcelable(android.os.Parcel parcel) {
    // Only -1 means null; any other marker leads to reading type and value.
    com.melritia.calendartracker.model.IntervalRecurrence readRecurrence = null;
    if(parcel.readInt() == -1) {
        readRecurrence = null;
    } else {
        readRecurrence = readIntervalRecurrence(parcel);
    }
    intervalRecurrence = readRecurrence;
  }

  private com.melritia.calendartracker.model.IntervalRecurrence readIntervalRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.IntervalRecurrence recurrence;
    recurrence = new com.melritia.calendartracker.model.IntervalRecurrence();
    // Type is read before value to mirror writeIntervalRecurrence; changing either order alone
    // would swap the numbers.
    int type = parcel.readInt();
    int value = parcel.readInt();
    recurrence.mType = type;
    recurrence.mValue = value;
    return recurrence;
  }

  private void writeIntervalRecurrence(com.melritia.calendartracker.model.IntervalRecurrence recurrence, android.os.Parcel parcel, int flags) {
    parcel.writeInt(recurrence.mType);
    parcel.writeInt(recurrence.mValue);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {

    // The marker lets a null wrapped recurrence come back as null instead of a default object.
    if(intervalRecurrence == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeIntervalRecurrence(intervalRecurrence, parcel, flags);
    }
  }

  /**
   * Android rebuilds Parcelable objects through a public static field named CREATOR.
   */
  public static final IntervalRecurrenceParcelableCreator CREATOR = new IntervalRecurrenceParcelableCreator();

  @Override
  public IntervalRecurrence getParcel() {
    return intervalRecurrence;
  }
}
