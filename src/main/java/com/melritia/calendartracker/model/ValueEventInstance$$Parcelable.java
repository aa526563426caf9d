/*
 * Turns a ValueEventInstance into a flat run of parcel values and back, together with its Event,
 * that Event's Recurrence and IntervalRecurrence, and its statistics. writeToParcel descends
 * through writeValueEventInstance, writeEvent, writeRecurrence and writeIntervalRecurrence. The
 * parcel constructor climbs back through the matching read methods in the same nesting. Each
 * nullable object is preceded by an int marker, -1 for null and 1 otherwise. The static readStat
 * and writeStat are shared with the Stat wrapper, and each event ends with the edition fields
 * handled by Event$$Parcelable.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a ValueEventInstance for parceling. After the leading marker come the event, date, value
 * and stats, then the shared EventInstance fields, and reads must follow that order exactly.
 */
public class ValueEventInstance$$Parcelable
    implements Parcelable, ParcelWrapper<ValueEventInstance>
{

  /**
   * The wrapped instance. It may be null, in which case the whole parcel content is a single -1.
   */
  private ValueEventInstance valueEventInstance;

  /**
   * Only the reference is kept, and nothing is written until writeToParcel. Changes made to the
   * instance before then are therefore included.
   */
  public ValueEventInstance$$Parcelable(ValueEventInstance valueEventInstance) {
    this.valueEventInstance = valueEventInstance;
  }

  @SuppressWarnings("unchecked")
  public ValueEventInstance$$Parcelable(android.os.Parcel parcel) {
    // The marker read here is the one writeToParcel writes first, so it must be consumed before
    // any field is read.
    com.melritia.calendartracker.model.ValueEventInstance readInstance = null;
    // -1 means a null instance was written; writeToParcel writes 1 otherwise.
    if(parcel.readInt() == -1) {
        readInstance = null;
    } else {
        readInstance = readValueEventInstance(parcel);
    }
    valueEventInstance = readInstance;
  }

  /**
   * Uses the (event, date) constructor and then assigns fields directly, so the value and stats come from
   * the parcel rather than from loadStatistics.
   */
  private com.melritia.calendartracker.model.ValueEventInstance readValueEventInstance(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.ValueEventInstance instance;
     com.melritia.calendartracker.model.Event event = null;
     // This marker matches the one writeValueEventInstance writes before the event.
     if(parcel.readInt() == -1) {
         event = null;
     } else {
         // Each instance read gets its own new Event, even if several shared one before writing.
         event = readEvent(parcel);
     }
     // If the reads fall out of step with the writes, these casts fail with a ClassCastException
     // or later reads pick up the wrong values.
     java.util.Calendar date = (java.util.Calendar)parcel.readSerializable();
     java.math.BigDecimal value = (java.math.BigDecimal)parcel.readSerializable();
     java.util.List<com.melritia.calendartracker.model.ValueEventInstance.Stat> stats = null;
     // -1 restores a null list; each element carries its own marker.
     int size = parcel.readInt();
     // Any negative size, not just -1, leaves stats null.
     if (size >= 0) {
         stats = new java.util.ArrayList<>();
         for (int i = 0; i < size; i++) {
             // A null element reads back as null, so the list keeps its length and positions.
             stats.add(parcel.readInt() == -1 ? null : readStat(parcel));
         }
     }
     org.joda.time.LocalDateTime createdOnLocal = (org.joda.time.LocalDateTime)parcel.readSerializable();
     int id = parcel.readInt();
     // Written as 1 or 0, and anything but 1 reads as false.
     boolean hasStatistics = parcel.readInt() == 1;
     java.util.Calendar createdOn = (java.util.Calendar)parcel.readSerializable();
     java.lang.String note = parcel.readString();
     int eventID = parcel.readInt();
     // Field initializers run in this constructor, so mStats starts as an empty list. It is then
     // replaced by the read list, which is null when -1 was written.
     instance = new com.melritia.calendartracker.model.ValueEventInstance(event, date);
     instance.mValue = value;
     instance.mStats = stats;
     instance.mCreatedOnLocal = createdOnLocal;
     instance.mId = id;
     instance.mHasStatistics = hasStatistics;
     instance.mCreatedOn = createdOn;
     instance.mNote = note;
     // mEventID comes from its own slot and is not taken from the event read above, so the two can
     // differ if they differed when written.
     instance.mEventID = eventID;
     return instance;
  }

  /**
   * Expects the caller to have consumed the element's marker already. It reads only the name, then
   * the value.
   */
  static com.melritia.calendartracker.model.ValueEventInstance.Stat readStat(android.os.Parcel parcel) {
    java.lang.String name = parcel.readString();
    java.math.BigDecimal value = (java.math.BigDecimal)parcel.readSerializable();
    return new com.melritia.calendartracker.model.ValueEventInstance.Stat(name, value);
  }

  /**
   * Writes no marker, so every caller must write -1 or 1 itself before calling this.
   */
  static void writeStat(com.melritia.calendartracker.model.ValueEventInstance.Stat stat, android.os.Parcel parcel) {
    parcel.writeString(stat.mName);
    parcel.writeSerializable(stat.mValue);
  }

  /**
   * Builds the Event with its no-argument constructor and then sets the fields directly, in
   * exactly the order writeEvent wrote them.
   */
  private com.melritia.calendartracker.model.Event readEvent(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.Event event;
    event = new com.melritia.calendartracker.model.Event();
    int[] valueTypeStats = null;
    // -1 restores a null array and 0 an empty one. A stats array of {3, 5} is written as 2, 3, 5.
    int length = parcel.readInt();
    if (length < 0) {
        valueTypeStats = null;
    } else {
        valueTypeStats = new int[length];
        for (int i = 0; i < length; i++) {
            valueTypeStats[i] = parcel.readInt();
        }
    }
    org.joda.time.LocalDateTime nextRecurrence = (org.joda.time.LocalDateTime)parcel.readSerializable();
    java.util.Calendar lastUpdate = (java.util.Calendar)parcel.readSerializable();
    org.joda.time.LocalDateTime lastEventUsageLocal = (org.joda.time.LocalDateTime)parcel.readSerializable();
    java.lang.String type = parcel.readString();
    // Same 1 or 0 encoding as hasStatistics.
    boolean hasInstances = parcel.readInt() == 1;
    int id = parcel.readInt();
    java.lang.String imageResourceName = parcel.readString();
    com.melritia.calendartracker.model.Recurrence recurrence = null;
    // The recurrence and its interval recurrence each carry their own -1 or 1 marker before their
    // fields.
    if(parcel.readInt() == -1) {
        recurrence = null;
    } else {
        recurrence = readRecurrence(parcel);
    }
    java.util.Calendar createdOn = (java.util.Calendar)parcel.readSerializable();
    java.lang.String name = parcel.readString();
    int iconColor = parcel.readInt();
    java.lang.String iconType = parcel.readString();
    java.util.Calendar lastEventUsage = (java.util.Calendar)parcel.readSerializable();
    event.mValueTypeStats = valueTypeStats;
    event.mNextRecurrence = nextRecurrence;
    event.mLastUpdate = lastUpdate;
    event.mLastEventUsageLocal = lastEventUsageLocal;
    event.mType = type;
    event.mHasInstances = hasInstances;
    event.mId = id;
    event.mImageResourceName = imageResourceName;
    event.mRecurrence = recurrence;
    event.mCreatedOn = createdOn;
    event.mName = name;
    event.mIconColor = iconColor;
    event.mIconType = iconType;
    event.mLastEventUsage = lastEventUsage;
    // Must stay the last read of an event, because writeEvent writes the edition fields last and
    // the instance's date follows them in the parcel.
    Event$$Parcelable.readEditionFields(event, parcel);
    return event;
  }

  /**
   * Reads the weekday int and the two calendars, then the interval recurrence behind its own
   * marker. This mirrors writeRecurrence.
   */
  private com.melritia.calendartracker.model.Recurrence readRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.Recurrence recurrence;
    recurrence = new com.melritia.calendartracker.model.Recurrence();
    int weekdayRecurrence = parcel.readInt();
    java.util.Calendar customTime = (java.util.Calendar)parcel.readSerializable();
    java.util.Calendar baseDate = (java.util.Calendar)parcel.readSerializable();
    com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence = null;
    if(parcel.readInt() == -1) {
        intervalRecurrence = null;
    } else {
        intervalRecurrence = readIntervalRecurrence(parcel);
    }
    recurrence.mWeekdayRecurrence = weekdayRecurrence;
    recurrence.mCustomTime = customTime;
    recurrence.mBaseDate = baseDate;
    recurrence.mIntervalRecurrence = intervalRecurrence;
    return recurrence;
  }

  /**
   * Reads two plain ints with no marker; the caller has already checked that the object is
   * present.
   */
  private com.melritia.calendartracker.model.IntervalRecurrence readIntervalRecurrence(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence;
    intervalRecurrence = new com.melritia.calendartracker.model.IntervalRecurrence();
    int type = parcel.readInt();
    int value = parcel.readInt();
    intervalRecurrence.mType = type;
    intervalRecurrence.mValue = value;
    return intervalRecurrence;
  }

  /**
   * Mirrors readValueEventInstance field for field, so adding a field means adding it at the
   * same position in both.
   */
  private void writeValueEventInstance(com.melritia.calendartracker.model.ValueEventInstance instance, android.os.Parcel parcel, int flags) {
    // Even with a null event, mEventID is still written further down, so the event id survives
    // without the event.
    if(instance.mEvent == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeEvent(instance.mEvent , parcel, flags);
    }
    // Dates go through Java serialization, so this depends on Calendar and LocalDateTime staying
    // Serializable.
    parcel.writeSerializable(instance.mDate);
    parcel.writeSerializable(instance.mValue);
    if(instance.mStats == null) {
        parcel.writeInt(-1);
    } else {
        // Example: stats [A, null] are written as 2, then 1, A's name and A's value, then -1.
        parcel.writeInt(instance.mStats.size());
        for (com.melritia.calendartracker.model.ValueEventInstance.Stat stat : instance.mStats) {
            if(stat == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                writeStat(stat, parcel);
            }
        }
    }
    parcel.writeSerializable(instance.mCreatedOnLocal);
    parcel.writeInt(instance.mId);
    // Booleans travel as ints because they are paired with the readInt() == 1 checks on the read
    // side.
    parcel.writeInt(instance.mHasStatistics ? 1 : 0);
    parcel.writeSerializable(instance.mCreatedOn);
    parcel.writeString(instance.mNote);
    parcel.writeInt(instance.mEventID);
  }

  private void writeEvent(com.melritia.calendartracker.model.Event event, android.os.Parcel parcel, int flags) {
    // The ints themselves cannot be null, so only the array gets a marker, not its elements.
    if(event.mValueTypeStats == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(event.mValueTypeStats.length);
        for (int item : event.mValueTypeStats) {
            parcel.writeInt(item);
        }
    }
    parcel.writeSerializable(event.mNextRecurrence);
    parcel.writeSerializable(event.mLastUpdate);
    parcel.writeSerializable(event.mLastEventUsageLocal);
    parcel.writeString(event.mType);
    // Read back as readInt() == 1 in readEvent.
    parcel.writeInt(event.mHasInstances ? 1 : 0);
    parcel.writeInt(event.mId);
    parcel.writeString(event.mImageResourceName);
    if(event.mRecurrence == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeRecurrence(event.mRecurrence , parcel, flags);
    }
    parcel.writeSerializable(event.mCreatedOn);
    parcel.writeString(event.mName);
    parcel.writeInt(event.mIconColor);
    parcel.writeString(event.mIconType);
    parcel.writeSerializable(event.mLastEventUsage);
    // Kept last to match readEvent, which calls readEditionFields after all the other event
    // fields.
    Event$$Parcelable.writeEditionFields(event, parcel);
  }

  private void writeRecurrence(com.melritia.calendartracker.model.Recurrence recurrence, android.os.Parcel parcel, int flags) {
    // The order here (weekday, custom time, base date, interval marker) is the order
    // readRecurrence expects.
    parcel.writeInt(recurrence.mWeekdayRecurrence);
    parcel.writeSerializable(recurrence.mCustomTime);
    parcel.writeSerializable(recurrence.mBaseDate);
    if(recurrence.mIntervalRecurrence == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeIntervalRecurrence(recurrence.mIntervalRecurrence , parcel, flags);
    }
  }

  private void writeIntervalRecurrence(com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence, android.os.Parcel parcel, int flags) {
    // Type comes before value, the same layout the other wrappers use for IntervalRecurrence.
    parcel.writeInt(intervalRecurrence.mType);
    parcel.writeInt(intervalRecurrence.mValue);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {

    // This is the marker the parcel constructor reads before anything else.
    if(valueEventInstance == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeValueEventInstance(valueEventInstance, parcel, flags);
    }
  }

  /**
   * Android looks up this public static field by the name CREATOR to rebuild the wrapper.
   */
  public static final ValueEventInstanceCreator CREATOR = new ValueEventInstanceCreator();

  @Override
  public ValueEventInstance getParcel() {
    // Null when a null instance was wrapped or read.
    return valueEventInstance;
  }
}
