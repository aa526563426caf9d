/*
 * Flattens a PendingEvent, with its nested Event, Recurrence and IntervalRecurrence, into an
 * Android Parcel and rebuilds it. Each nested object is preceded by a marker int, -1 for null and
 * 1 for present. The read methods consume fields in exactly the order the write methods produce
 * them, so a field added or moved must change both sides together. The remaining Event fields are
 * handed to Event$$Parcelable at the same point on both sides, and getParcel returns the wrapped
 * PendingEvent.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PendingEvent$$Parcelable
    implements Parcelable, ParcelWrapper<com.melritia.calendartracker.model.PendingEvent> {

  /**
   * The wrapped object may be null; in that case the whole parcel section is the lone marker -1.
   */
  private com.melritia.calendartracker.model.PendingEvent pendingEvent;

  public PendingEvent$$Parcelable(android.os.Parcel parcel) {
    // Reads the marker written by writeToParcel; after -1 nothing more is read for this object.
    pendingEvent = parcel.readInt() == -1 ? null : readPendingEvent(parcel);
  }

  public PendingEvent$$Parcelable(com.melritia.calendartracker.model.PendingEvent wrapped) {
    pendingEvent = wrapped;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    if (pendingEvent == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePendingEvent(pendingEvent, parcel, flags);
    }
  }

  /**
   * Reads the event marker and event, then triggeredOn, then eventId, mirroring writePendingEvent.
   */
  private com.melritia.calendartracker.model.PendingEvent readPendingEvent(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.PendingEvent item = new com.melritia.calendartracker.model.PendingEvent();
    item.mEvent = parcel.readInt() == -1 ? null : readEvent(parcel);
    item.mTriggeredOn = ((org.joda.time.LocalDateTime) parcel.readSerializable());
    item.mEventId = parcel.readInt();
    return item;
  }

  private com.melritia.calendartracker.model.Event readEvent(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.Event event = new com.melritia.calendartracker.model.Event();
    // Example: an array {3, 5} arrives as 2, 3, 5; a count of 0 yields an empty array, not null.
    int count = parcel.readInt();
    int[] elements;
    // A negative count marks a null array
    if (count < 0) {
      elements = null;
    } else {
      elements = new int[count];
      for (int i = 0; i < count; i++) elements[i] = parcel.readInt();
    }
    event.mValueTypeStats = elements;
    event.mNextRecurrence = ((org.joda.time.LocalDateTime) parcel.readSerializable());
    event.mLastUpdate = ((java.util.Calendar) parcel.readSerializable());
    event.mLastEventUsageLocal = ((org.joda.time.LocalDateTime) parcel.readSerializable());
    event.mType = parcel.readString();
    // Booleans travel as 1 or 0; any value other than 1 reads as false.
    event.mHasInstances = parcel.readInt() == 1;
    event.mId = parcel.readInt();
    event.mImageResourceName = parcel.readString();
    event.mRecurrence = parcel.readInt() == -1 ? null : readRecurrence(parcel);
    event.mCreatedOn = ((java.util.Calendar) parcel.readSerializable());
    event.mName = parcel.readString();
    event.mIconColor = parcel.readInt();
    event.mIconType = parcel.readString();
    event.mLastEventUsage = ((java.util.Calendar) parcel.readSerializable());
    // Must stay last, at the same position as writeEditionFields in writeEvent, or every later
    // field would be misread.
    Event$$Parcelable.readEditionFields(event, parcel);
    return event;
  }

  private com.melritia.calendartracker.model.Recurrence readRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.Recurrence recurrence = new com.melritia.calendartracker.model.Recurrence();
    recurrence.mWeekdayRecurrence = parcel.readInt();
    recurrence.mCustomTime = ((java.util.Calendar) parcel.readSerializable());
    recurrence.mBaseDate = ((java.util.Calendar) parcel.readSerializable());
    recurrence.mIntervalRecurrence = parcel.readInt() == -1 ? null : readIntervalRecurrence(parcel);
    return recurrence;
  }

  private com.melritia.calendartracker.model.IntervalRecurrence readIntervalRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence = new com.melritia.calendartracker.model.IntervalRecurrence();
    intervalRecurrence.mType = parcel.readInt();
    intervalRecurrence.mValue = parcel.readInt();
    return intervalRecurrence;
  }

  /**
   * Writes the event section first, then triggeredOn and eventId; readPendingEvent depends on this
   * order.
   */
  private void writePendingEvent(com.melritia.calendartracker.model.PendingEvent item, android.os.Parcel parcel, int flags) {
    if (item.mEvent == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeEvent(item.mEvent, parcel, flags);
    }
    parcel.writeSerializable(item.mTriggeredOn);
    parcel.writeInt(item.mEventId);
  }

  private void writeEvent(com.melritia.calendartracker.model.Event event, android.os.Parcel parcel, int flags) {
    if (event.mValueTypeStats == null) {
      parcel.writeInt(-1);
    } else {
      // The length prefix lets readEvent size the array before reading its elements.
      parcel.writeInt(event.mValueTypeStats.length);
      for (int value : event.mValueTypeStats) {
        parcel.writeInt(value);
      }
    }
    parcel.writeSerializable(event.mNextRecurrence);
    parcel.writeSerializable(event.mLastUpdate);
    parcel.writeSerializable(event.mLastEventUsageLocal);
    parcel.writeString(event.mType);
    parcel.writeInt(event.mHasInstances ? 1 : 0);
    parcel.writeInt(event.mId);
    parcel.writeString(event.mImageResourceName);
    if (event.mRecurrence == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeRecurrence(event.mRecurrence, parcel, flags);
    }
    parcel.writeSerializable(event.mCreatedOn);
    parcel.writeString(event.mName);
    parcel.writeInt(event.mIconColor);
    parcel.writeString(event.mIconType);
    parcel.writeSerializable(event.mLastEventUsage);
    Event$$Parcelable.writeEditionFields(event, parcel);
  }

  private void writeRecurrence(com.melritia.calendartracker.model.Recurrence recurrence, android.os.Parcel parcel, int flags) {
    parcel.writeInt(recurrence.mWeekdayRecurrence);
    parcel.writeSerializable(recurrence.mCustomTime);
    parcel.writeSerializable(recurrence.mBaseDate);
    if (recurrence.mIntervalRecurrence == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeIntervalRecurrence(recurrence.mIntervalRecurrence, parcel, flags);
    }
  }

  private void writeIntervalRecurrence(com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence, android.os.Parcel parcel, int flags) {
    parcel.writeInt(intervalRecurrence.mType);
    parcel.writeInt(intervalRecurrence.mValue);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.melritia.calendartracker.model.PendingEvent getParcel() {
    return pendingEvent;
  }

  /**
   * Android looks up this static field by the name CREATOR when rebuilding the wrapper; newArray
   * only allocates, leaving each entry null.
   */
  public static final android.os.Parcelable.Creator<com.melritia.calendartracker.model.PendingEvent$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.melritia.calendartracker.model.PendingEvent$$Parcelable>() {
    @Override
    public com.melritia.calendartracker.model.PendingEvent$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.melritia.calendartracker.model.PendingEvent$$Parcelable(parcel);
    }
    @Override
    public com.melritia.calendartracker.model.PendingEvent$$Parcelable[] newArray(int size) {
      return new com.melritia.calendartracker.model.PendingEvent$$Parcelable[size];
    }
  };

}
