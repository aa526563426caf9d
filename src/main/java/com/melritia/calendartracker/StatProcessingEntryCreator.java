/*
 * Parcelable creator that rebuilds EventInstanceListFragment$StatProcessingEntry$$Parcelable
 * objects by passing the parcel to their parcel constructor, and makes arrays of the requested
 * size.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

final class StatProcessingEntryCreator
  implements Parcelable.Creator<EventInstanceListFragment$StatProcessingEntry$$Parcelable>
{
  @Override
  public EventInstanceListFragment$StatProcessingEntry$$Parcelable createFromParcel(Parcel parcel)
  {
    return createEntry(parcel);
  }

  @Override
  public EventInstanceListFragment$StatProcessingEntry$$Parcelable[] newArray(int size)
  {
    return newEntryArray(size);
  }

  public EventInstanceListFragment$StatProcessingEntry$$Parcelable createEntry(Parcel parcel)
  {
    return new EventInstanceListFragment$StatProcessingEntry$$Parcelable(parcel);
  }

  /**
   * Every slot of the new array starts as null.
   */
  public EventInstanceListFragment$StatProcessingEntry$$Parcelable[] newEntryArray(int size)
  {
    return new EventInstanceListFragment$StatProcessingEntry$$Parcelable[size];
  }
}
