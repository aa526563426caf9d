/*
 * Converts a HabitEventInstance, together with its nested Event, Recurrence and
 * IntervalRecurrence, to and from an Android Parcel. writeToParcel walks the object graph through
 * writeHabitEventInstance, writeEvent, writeRecurrence and writeIntervalRecurrence. The Parcel
 * constructor walks it back through the matching read methods in exactly the same field order.
 * Each nullable object is preceded by an int marker, -1 for null and 1 otherwise, and lists and
 * arrays are preceded by their length. A field added on one side must be added at the same
 * position on the other, or every later read is shifted.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class HabitEventInstance$$Parcelable
    implements Parcelable, ParcelWrapper<HabitEventInstance>
{

  /**
   * The wrapped instance. It may be null, which writeToParcel records as the -1 marker and the
   * Parcel constructor restores as null.
   */
  private HabitEventInstance habitEventInstance;

  /**
   * Keeps the given reference without copying it, so changes made to the instance before writing
   * show up in the parcel.
   */
  public HabitEventInstance$$Parcelable(HabitEventInstance habitEventInstance) {
    this.habitEventInstance = habitEventInstance;
  }

  @SuppressWarnings("unchecked")
  public HabitEventInstance$$Parcelable(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.HabitEventInstance readInstance = null;
    if(parcel.readInt() == -1) {
        readInstance = null;
    } else {
        readInstance = readHabitEventInstance(parcel);
    }
    habitEventInstance = readInstance;
  }

  /**
   * Reads fields in exactly the order writeHabitEventInstance writes them. Event and date come
   * first because they go to the constructor. The other fields are then assigned directly, which
   * works because they are package-private and this class shares their package.
   */
  private com.melritia.calendartracker.model.HabitEventInstance readHabitEventInstance(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.HabitEventInstance instance;
     com.melritia.calendartracker.model.Event event = null;
     if(parcel.readInt() == -1) {
         event = null;
     } else {
         event = readEvent(parcel);
     }
     // Calendar and LocalDateTime values travel as Java serialized objects, so each
     // readSerializable must line up with a writeSerializable at the same position.
     java.util.Calendar date = (java.util.Calendar)parcel.readSerializable();
     int maxStreak = parcel.readInt();
     int status = parcel.readInt();
     int myIndexInLastOccurrences = parcel.readInt();
     int currentStreak = parcel.readInt();
     java.util.List lastOccurrences = null;
     // A negative size restores a null list rather than an empty one, and size 0 gives an empty
     // ArrayList. Each element has its own marker. For example, the list [1, null, 0] is written
     // as 3, 1, 1, -1, 1, 0 and read back as three entries.
     int size = parcel.readInt();
     if (size < 0) {
         lastOccurrences = null;
     } else {
         lastOccurrences = new java.util.ArrayList();
         for (int i = 0; i < size; i++) {
             java.lang.Integer occurrence = null;
             if(parcel.readInt() < 0) {
                 occurrence = null;
             } else {
                 occurrence = parcel.readInt();
             }
             lastOccurrences.add(occurrence);
         }
     }
     org.joda.time.LocalDateTime createdOnLocal = (org.joda.time.LocalDateTime)parcel.readSerializable();
     int id = parcel.readInt();
     // Booleans are stored as ints, and only 1 reads as true.
     boolean hasStatistics = parcel.readInt() == 1;
     java.util.Calendar createdOn = (java.util.Calendar)parcel.readSerializable();
     java.lang.String note = parcel.readString();
     int eventID = parcel.readInt();
     // The constructor takes only event and date, and every other field is then overwritten with
     // the parcel value. This includes mLastOccurrences, which replaces the list created by the
     // field initializer.
     instance = new com.melritia.calendartracker.model.HabitEventInstance(event, date);
     instance.mMaxStreak = maxStreak;
     instance.mStatus = status;
     instance.mMyIndexInLastOccurrences = myIndexInLastOccurrences;
     instance.mCurrentStreak = currentStreak;
     instance.mLastOccurrences = lastOccurrences;
     instance.mCreatedOnLocal = createdOnLocal;
     instance.mId = id;
     instance.mHasStatistics = hasStatistics;
     instance.mCreatedOn = createdOn;
     instance.mNote = note;
     instance.mEventID = eventID;
     return instance;
  }

  /**
   * Reads Event fields in writeEvent's order. The length of mValueTypeStats doubles as its null
   * marker, with -1 meaning null, so an empty array round-trips as empty and not as null.
   */
  private com.melritia.calendartracker.model.Event readEvent(android.os.Parcel parcel) {
    com.melritia.calendartracker.model.Event event;
    event = new com.melritia.calendartracker.model.Event();
    int[] valueTypeStats = null;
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
    boolean hasInstances = parcel.readInt() == 1;
    int id = parcel.readInt();
    java.lang.String imageResourceName = parcel.readString();
    // Recurrence gets its own -1/1 marker because the event may have none.
    com.melritia.calendartracker.model.Recurrence recurrence = null;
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
    // The trailing Event fields are read by Event$$Parcelable.readEditionFields. This call must
    // stay after lastEventUsage to mirror the writeEditionFields call that ends writeEvent.
    Event$$Parcelable.readEditionFields(event, parcel);
    return event;
  }

  /**
   * Reads weekday recurrence, custom time and base date, then an optional IntervalRecurrence
   * behind its own marker, matching writeRecurrence.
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
   * Type is read before value, as writeIntervalRecurrence writes them; reversing either side would
   * swap the two numbers.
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
   * Writes the layout readHabitEventInstance expects. The order is: marker and event, date, four
   * ints, the occurrence list, creation time, id, statistics flag, note and event id.
   */
  private void writeHabitEventInstance(com.melritia.calendartracker.model.HabitEventInstance instance, android.os.Parcel parcel, int flags) {
    if(instance.mEvent == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeEvent(instance.mEvent , parcel, flags);
    }
    parcel.writeSerializable(instance.mDate);
    parcel.writeInt(instance.mMaxStreak);
    parcel.writeInt(instance.mStatus);
    parcel.writeInt(instance.mMyIndexInLastOccurrences);
    parcel.writeInt(instance.mCurrentStreak);
    if(instance.mLastOccurrences == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(instance.mLastOccurrences.size());
        // The raw list is treated as a List of Integer, and each element is unboxed only after its
        // null check has written the marker.
        for (java.lang.Integer occurrence : (java.util.List<java.lang.Integer>) instance.mLastOccurrences) {
            if(occurrence == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(occurrence);
            }
        }
    }
    parcel.writeSerializable(instance.mCreatedOnLocal);
    parcel.writeInt(instance.mId);
    // Written as 1 or 0, which the reader turns back into a boolean by comparing with 1.
    parcel.writeInt(instance.mHasStatistics ? 1 : 0);
    parcel.writeSerializable(instance.mCreatedOn);
    parcel.writeString(instance.mNote);
    parcel.writeInt(instance.mEventID);
  }

  /**
   * Writes the Event layout that readEvent consumes, starting with the value-type array prefixed
   * by its length, or by -1 for null.
   */
  private void writeEvent(com.melritia.calendartracker.model.Event event, android.os.Parcel parcel, int flags) {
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
    // Appends the remaining Event fields through Event$$Parcelable.writeEditionFields, which
    // readEvent reads back with readEditionFields at the same point.
    Event$$Parcelable.writeEditionFields(event, parcel);
  }

  private void writeRecurrence(com.melritia.calendartracker.model.Recurrence recurrence, android.os.Parcel parcel, int flags) {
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
    parcel.writeInt(intervalRecurrence.mType);
    parcel.writeInt(intervalRecurrence.mValue);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {

    // The outer marker lets a null wrapped instance round-trip as null.
    if(habitEventInstance == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        writeHabitEventInstance(habitEventInstance, parcel, flags);
    }
  }

  /**
   * Android rebuilds Parcelable objects through a public static field named CREATOR; this one is a
   * HabitEventInstanceParcelableCreator.
   */
  public static final HabitEventInstanceParcelableCreator CREATOR = new HabitEventInstanceParcelableCreator();

  @Override
  public HabitEventInstance getParcel() {
    return habitEventInstance;
  }
}
