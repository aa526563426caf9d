/*
 * Copies an Event into an Android Parcel and rebuilds it from one, for the Parceler library.
 * writeToParcel and the constructor that takes a Parcel walk the same fields in the same fixed
 * order, because a Parcel holds no field names and is read back by position. A -1/1 int marks
 * whether each nullable object is present: the event itself, its Recurrence, that recurrence's
 * IntervalRecurrence and the RecurrenceAction. Arrays and lists are written as their length
 * followed by the elements, with -1 standing for null. The archived flag, recurrence action and
 * categories are handled last by the two static edition helpers.
 */
package com.melritia.calendartracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.joda.time.LocalDateTime;
import org.parceler.ParcelWrapper;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<Event> {

  /**
   * Android finds this public static field by name when it rebuilds an instance from a parcel.
   */
  public static final EventParcelableCreator CREATOR = new EventParcelableCreator();

  private Event event;

  /**
   * The leading int is the presence marker that writeToParcel puts first, so -1 restores a null
   * event.
   */
  public Event$$Parcelable(Parcel parcel) {
    event = parcel.readInt() == -1 ? null : readcom_melritia_calendartracker_model_Event(parcel);
  }

  public Event$$Parcelable(Event event) {
    this.event = event;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (event == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_melritia_calendartracker_model_Event(event, parcel, flags);
    }
  }

  /**
   * Fills a new Event field by field in the exact order used by
   * writecom_melritia_calendartracker_model_Event, so any added field has to go at the same
   * position on both sides.
   */
  private Event readcom_melritia_calendartracker_model_Event(Parcel parcel) {

    Event event = new Event();
    int[] mValueTypeStats;

    // A count of -1 gives a null array and 0 gives an empty one; a count of 3 means three ints
    // follow.
    int length = parcel.readInt();
    if (length < 0) {
      mValueTypeStats = null;
    } else {
      mValueTypeStats = new int[length];
      for (int i = 0; i < length; i++) {
        mValueTypeStats[i] = parcel.readInt();
      }
    }
    event.mValueTypeStats = mValueTypeStats;
    event.mNextRecurrence = ((LocalDateTime) parcel.readSerializable());
    event.mLastUpdate = ((Calendar) parcel.readSerializable());
    event.mLastEventUsageLocal = ((LocalDateTime) parcel.readSerializable());
    event.mType = parcel.readString();
    // Booleans travel as 1 or 0, and any value other than 1 reads back as false.
    event.mHasInstances = parcel.readInt() == 1;
    event.mId = parcel.readInt();
    event.mImageResourceName = parcel.readString();
    Recurrence recurrence;
    // The presence marker comes before the nested fields, and nothing follows it when it is -1.
    int intReference = parcel.readInt();
    if (intReference == -1) {
      recurrence = null;
    } else {
      recurrence = readcom_melritia_calendartracker_model_Recurrence(parcel);
    }
    event.mRecurrence = recurrence;
    event.mCreatedOn = ((Calendar) parcel.readSerializable());
    event.mName = parcel.readString();
    event.mIconColor = parcel.readInt();
    event.mIconType = parcel.readString();
    event.mLastEventUsage = ((Calendar) parcel.readSerializable());
    // The edition fields come after mLastEventUsage, which is the same place where the writer
    // appends them.
    readEditionFields(event, parcel);
    return event;
  }

  private Recurrence readcom_melritia_calendartracker_model_Recurrence(Parcel parcel) {

    Recurrence recurrence = new Recurrence();
    recurrence.mWeekdayRecurrence = parcel.readInt();
    recurrence.mCustomTime = ((Calendar) parcel.readSerializable());
    recurrence.mBaseDate = ((Calendar) parcel.readSerializable());
    IntervalRecurrence intervalRecurrence;
    int intReference1 = parcel.readInt();
    if (intReference1 == -1) {
      intervalRecurrence = null;
    } else {
      intervalRecurrence = readcom_melritia_calendartracker_model_IntervalRecurrence(parcel);
    }
    recurrence.mIntervalRecurrence = intervalRecurrence;
    return recurrence;
  }

  private IntervalRecurrence readcom_melritia_calendartracker_model_IntervalRecurrence(Parcel parcel) {

    IntervalRecurrence intervalRecurrence = new IntervalRecurrence();
    intervalRecurrence.mType = parcel.readInt();
    intervalRecurrence.mValue = parcel.readInt();
    return intervalRecurrence;
  }

  /**
   * Must mirror readcom_melritia_calendartracker_model_Event step for step; reordering either
   * side breaks the round trip.
   */
  private void writecom_melritia_calendartracker_model_Event(Event event, Parcel parcel, int flags) {

    if (event.mValueTypeStats == null) {
      parcel.writeInt(-1);
    } else {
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
      writecom_melritia_calendartracker_model_Recurrence(event.mRecurrence, parcel, flags);
    }
    parcel.writeSerializable(event.mCreatedOn);
    parcel.writeString(event.mName);
    parcel.writeInt(event.mIconColor);
    parcel.writeString(event.mIconType);
    parcel.writeSerializable(event.mLastEventUsage);
    writeEditionFields(event, parcel);
  }

  private void writecom_melritia_calendartracker_model_Recurrence(Recurrence recurrence, Parcel parcel, int flags) {

    parcel.writeInt(recurrence.mWeekdayRecurrence);
    parcel.writeSerializable(recurrence.mCustomTime);
    parcel.writeSerializable(recurrence.mBaseDate);
    if (recurrence.mIntervalRecurrence == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_melritia_calendartracker_model_IntervalRecurrence(recurrence.mIntervalRecurrence, parcel, flags);
    }
  }

  private void writecom_melritia_calendartracker_model_IntervalRecurrence(IntervalRecurrence intervalRecurrence, Parcel parcel, int flags) {

    parcel.writeInt(intervalRecurrence.mType);
    parcel.writeInt(intervalRecurrence.mValue);
  }

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Event getParcel() {
    return event;
  }

  /** The archived flag, recurrence action and categories, read in the order writeEditionFields writes them. */
  static void readEditionFields(Event event, Parcel parcel) {
    event.mArchived = parcel.readInt() == 1;
    if (parcel.readInt() == -1) {
      event.mRecurrenceAction = null;
    } else {
      event.mRecurrenceAction = new RecurrenceAction(parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt(), parcel.readInt());
    }
    // A negative count restores a null list, which keeps a null list apart from an empty one
    // across the round trip. The categories carry only their id and name.
    int categoryCount = parcel.readInt();
    if (categoryCount < 0) {
      event.mCategories = null;
    } else {
      event.mCategories = new java.util.ArrayList<Category>(categoryCount);
      for (int i = 0; i < categoryCount; i++) {
        Category category = new Category();
        category.mId = parcel.readInt();
        category.mName = parcel.readString();
        event.mCategories.add(category);
      }
    }
  }

  /**
   * Writes the archived flag, then the recurrence action behind a presence marker, then the
   * category count and each id and name pair, in the order readEditionFields consumes them.
   */
  static void writeEditionFields(Event event, Parcel parcel) {
    parcel.writeInt(event.mArchived ? 1 : 0);
    if (event.mRecurrenceAction == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(event.mRecurrenceAction.mShowReminder ? 1 : 0);
      parcel.writeInt(event.mRecurrenceAction.mAutoLog ? 1 : 0);
      parcel.writeInt(event.mRecurrenceAction.mAutoLogValue);
      parcel.writeInt(event.mRecurrenceAction.mAutoLogValueScale);
    }
    if (event.mCategories == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(event.mCategories.size());
      for (Category category : event.mCategories) {
        parcel.writeInt(category.mId);
        parcel.writeString(category.mName);
      }
    }
  }
}
