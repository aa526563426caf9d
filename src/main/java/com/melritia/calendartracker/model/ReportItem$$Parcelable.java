/*
 * Converts a ReportItem, together with its nested Event, RecurrenceAction, Recurrence,
 * IntervalRecurrence and Category objects, to and from an Android Parcel field by field. Writing
 * starts at writeToParcel, which calls writeReportItem and then one write method per nested type.
 * Reading starts at the Parcel constructor, reached through CREATOR, which calls the matching read
 * methods. Each read method consumes values in exactly the order its write method produced them,
 * so a field added, removed or reordered on one side must be changed the same way on the other.
 * Nullable objects are preceded by a marker int, -1 for null and 1 for present, and the array and
 * list are preceded by their length.
 */
package com.melritia.calendartracker.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps one ReportItem so it can travel wherever a Parcelable is accepted; getParcel hands back
 * the wrapped instance.
 */
public class ReportItem$$Parcelable
  implements Parcelable, ParcelWrapper<com.melritia.calendartracker.model.ReportItem>
{

  /**
   * The wrapped item; it may be null, which is written as a lone -1 marker with nothing after it.
   */
  private com.melritia.calendartracker.model.ReportItem reportItem;

  public ReportItem$$Parcelable(android.os.Parcel parcel)
  {
    // A leading -1 means the item was null when written; any other value means the ReportItem
    // fields follow.
    this.reportItem = parcel . readInt() == -1 ? null : readReportItem( parcel );
  }

  public ReportItem$$Parcelable(com.melritia.calendartracker.model.ReportItem item)
  {
    // Stores the reference as given, so changes made to the item before writeToParcel runs are
    // what gets written.
    this.reportItem = item;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags)
  {
    // This marker is the one the Parcel constructor checks before it reads any field.
    if (reportItem == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( 1 );
      writeReportItem(reportItem, parcel, flags);
    }
  }

  private com.melritia.calendartracker.model.ReportItem readReportItem(android.os.Parcel parcel)
  {
    com.melritia.calendartracker.model.ReportItem item;
    item = new com.melritia.calendartracker.model.ReportItem();
    // Fields carry no tags, only positions, so this order must match writeReportItem exactly;
    // reading eventStat before eventId would silently swap the two ints.
    item . eventId = parcel . readInt();
    item . eventStat = parcel . readInt();
    item . color = parcel . readInt();
    item . eventStatus = parcel . readInt();
    item . chartType = parcel . readInt();
    item . event = parcel . readInt() == -1 ? null : readEvent( parcel );
    // Booleans travel as ints, 1 for true and 0 for false, and any value other than 1 reads back
    // as false.
    item . cumulative = parcel . readInt() == 1;
    return item;
  }

  private com.melritia.calendartracker.model.Event readEvent(android.os.Parcel parcel)
  {
    com.melritia.calendartracker.model.Event event;
    event = new com.melritia.calendartracker.model.Event();
    event . mIconType = parcel . readString();
    event . mHasInstances = parcel . readInt() == 1;

    int[] stats;
    {
    // A count of -1 marks a null array, while 0 gives an empty array, so null and empty stay
    // distinct; for example, stats {3, 5} arrive as 2, 3, 5.
    int statCount = parcel . readInt();
    if (statCount < 0) {
      stats = null;
    } else {
      stats = new int[statCount];
      for(int i = 0 ; i < statCount ; i++) {
        stats[i] = parcel . readInt();
      }
    }
    }
    event . mValueTypeStats = stats;
    event . mRecurrenceAction = parcel . readInt() == -1 ? null : readRecurrenceAction( parcel );
    // Calendar and LocalDateTime fields go through Java serialization; the cast relies on the
    // writer having put the same type at this position, and a null written by writeSerializable
    // reads back as null.
    event . mLastEventUsage = (java.util.Calendar)parcel . readSerializable();
    event . mId = parcel . readInt();
    event . mRecurrence = parcel . readInt() == -1 ? null : readRecurrence( parcel );
    event . mType = parcel . readString();

    java.util.ArrayList<com.melritia.calendartracker.model.Category> categories;
    {
    // As with the stats array, -1 means a null list; otherwise each of the count entries carries
    // its own presence marker.
    int categoryCount = parcel . readInt();
    if (categoryCount < 0) {
      categories = null;
    } else {
      categories = new java.util.ArrayList<com.melritia.calendartracker.model.Category>();
      for (int i = 0; i < categoryCount; i++ ) {
        com.melritia.calendartracker.model.Category category;
        // Example: a list [A, null] arrives as 2, 1, A.mId, A.mName, -1 and is rebuilt as [A,
        // null], keeping the null at the same index.
        category = parcel . readInt() == -1 ? null : readCategory( parcel );
        categories . add( category );
      }
    }
    }
    event . mCategories = categories;
    event . mLastUpdate = (java.util.Calendar)parcel . readSerializable();
    event . mIconColor = parcel . readInt();
    event . mLastEventUsageLocal = (org.joda.time.LocalDateTime)parcel . readSerializable();
    event . mNextRecurrence = (org.joda.time.LocalDateTime)parcel . readSerializable();
    event . mCreatedOn = (java.util.Calendar)parcel . readSerializable();
    event . mName = parcel . readString();
    event . mImageResourceName = parcel . readString();
    event . mArchived = parcel . readInt() == 1;
    return event;
  }

  private com.melritia.calendartracker.model.RecurrenceAction readRecurrenceAction(android.os.Parcel parcel)
  {
    com.melritia.calendartracker.model.RecurrenceAction action;
    action = new com.melritia.calendartracker.model.RecurrenceAction();
    action . mAutoLog = parcel . readInt() == 1;
    action . mAutoLogValueScale = parcel . readInt();
    action . mAutoLogValue = parcel . readInt();
    action . mShowReminder = parcel . readInt() == 1;
    return action;
  }

  private com.melritia.calendartracker.model.Recurrence readRecurrence(android.os.Parcel parcel)
  {
    com.melritia.calendartracker.model.Recurrence recurrence;
    recurrence = new com.melritia.calendartracker.model.Recurrence();
    recurrence . mCustomTime = (java.util.Calendar)parcel . readSerializable();
    // The interval part is optional and has its own marker, while the two Calendar fields around
    // it rely on serialization's own null handling.
    recurrence . mIntervalRecurrence = parcel . readInt() == -1 ? null : readIntervalRecurrence( parcel );
    recurrence . mBaseDate = (java.util.Calendar)parcel . readSerializable();
    recurrence . mWeekdayRecurrence = parcel . readInt();
    return recurrence;
  }

  private com.melritia.calendartracker.model.IntervalRecurrence readIntervalRecurrence(android.os.Parcel parcel)
  {
    com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence;
    intervalRecurrence = new com.melritia.calendartracker.model.IntervalRecurrence();
    intervalRecurrence . mValue = parcel . readInt();
    intervalRecurrence . mType = parcel . readInt();
    return intervalRecurrence;
  }

  private com.melritia.calendartracker.model.Category readCategory(android.os.Parcel parcel)
  {
    com.melritia.calendartracker.model.Category category;
    category = new com.melritia.calendartracker.model.Category();
    category . mId = parcel . readInt();
    category . mName = parcel . readString();
    return category;
  }

  private void writeReportItem(com.melritia.calendartracker.model.ReportItem item, android.os.Parcel parcel, int flags)
  {
    // Mirror of readReportItem; each write must keep its position, because the reader tells fields
    // apart only by order.
    parcel . writeInt( item . eventId );
    parcel . writeInt( item . eventStat );
    parcel . writeInt( item . color );
    parcel . writeInt( item . eventStatus );
    parcel . writeInt( item . chartType );
    if (item . event == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( 1 );
      writeEvent(item . event, parcel, flags);
    }
    parcel . writeInt( item . cumulative ? 1 : 0 );
  }

  private void writeEvent(com.melritia.calendartracker.model.Event event, android.os.Parcel parcel, int flags)
  {
    parcel . writeString( event . mIconType );
    parcel . writeInt( event . mHasInstances ? 1 : 0 );
    // Writes the length prefix, or -1 when the array is null, which is the count readEvent checks.
    if (event . mValueTypeStats == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( event . mValueTypeStats . length );
      for (int stat : event . mValueTypeStats) {
        parcel . writeInt( stat );
      }
    }
    if (event . mRecurrenceAction == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( 1 );
      writeRecurrenceAction(event . mRecurrenceAction, parcel, flags);
    }
    parcel . writeSerializable( event . mLastEventUsage );
    parcel . writeInt( event . mId );
    if (event . mRecurrence == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( 1 );
      writeRecurrence(event . mRecurrence, parcel, flags);
    }
    parcel . writeString( event . mType );
    if (event . mCategories == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( event . mCategories . size() );
      // Each category gets its own presence marker so null entries in the list survive the round
      // trip.
      for (com.melritia.calendartracker.model.Category category : event . mCategories) {
        if (category == null) {
          parcel . writeInt( -1 );
        } else {
          parcel . writeInt( 1 );
          writeCategory(category, parcel, flags);
        }
      }
    }
    parcel . writeSerializable( event . mLastUpdate );
    parcel . writeInt( event . mIconColor );
    parcel . writeSerializable( event . mLastEventUsageLocal );
    parcel . writeSerializable( event . mNextRecurrence );
    parcel . writeSerializable( event . mCreatedOn );
    parcel . writeString( event . mName );
    parcel . writeString( event . mImageResourceName );
    parcel . writeInt( event . mArchived ? 1 : 0 );
  }

  private void writeRecurrenceAction(com.melritia.calendartracker.model.RecurrenceAction action, android.os.Parcel parcel, int flags)
  {
    parcel . writeInt( action . mAutoLog ? 1 : 0 );
    parcel . writeInt( action . mAutoLogValueScale );
    parcel . writeInt( action . mAutoLogValue );
    parcel . writeInt( action . mShowReminder ? 1 : 0 );
  }

  private void writeRecurrence(com.melritia.calendartracker.model.Recurrence recurrence, android.os.Parcel parcel, int flags)
  {
    parcel . writeSerializable( recurrence . mCustomTime );
    if (recurrence . mIntervalRecurrence == null) {
      parcel . writeInt( -1 );
    } else {
      parcel . writeInt( 1 );
      writeIntervalRecurrence(recurrence . mIntervalRecurrence, parcel, flags);
    }
    parcel . writeSerializable( recurrence . mBaseDate );
    parcel . writeInt( recurrence . mWeekdayRecurrence );
  }

  private void writeIntervalRecurrence(com.melritia.calendartracker.model.IntervalRecurrence intervalRecurrence, android.os.Parcel parcel, int flags)
  {
    parcel . writeInt( intervalRecurrence . mValue );
    parcel . writeInt( intervalRecurrence . mType );
  }

  private void writeCategory(com.melritia.calendartracker.model.Category category, android.os.Parcel parcel, int flags)
  {
    parcel . writeInt( category . mId );
    parcel . writeString( category . mName );
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that the parcel holds no file descriptors or other special objects.
    return 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.melritia.calendartracker.model.ReportItem getParcel() {
    return reportItem;
  }

  /**
   * Android looks up this public static field by name to rebuild the wrapper when unparcelling;
   * createFromParcel delegates to the Parcel constructor, and newArray builds typed arrays for the
   * framework.
   */
  public static final android.os.Parcelable.Creator<ReportItem$$Parcelable> CREATOR = new Creator<ReportItem$$Parcelable>()
  {
    @SuppressWarnings({
      "unchecked"
    })
    @Override
    public com.melritia.calendartracker.model.ReportItem$$Parcelable createFromParcel(android.os.Parcel parcel)
    {
      return new ReportItem$$Parcelable(parcel);
    }

    @Override
    public com.melritia.calendartracker.model.ReportItem$$Parcelable[] newArray(int size)
    {
      return new ReportItem$$Parcelable[size];
    }
  };
}
