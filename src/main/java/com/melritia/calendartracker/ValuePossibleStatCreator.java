/*
 * Parcelable creator that rebuilds EventInstanceListFragment$ValuePossibleStat$$Parcelable objects
 * by passing the parcel to their parcel constructor, and makes arrays of the requested size.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

final class ValuePossibleStatCreator
  implements Parcelable.Creator<EventInstanceListFragment$ValuePossibleStat$$Parcelable>
{
  @Override
  public EventInstanceListFragment$ValuePossibleStat$$Parcelable createFromParcel(Parcel parcel)
  {
    return createValuePossibleStat(parcel);
  }

  @Override
  public EventInstanceListFragment$ValuePossibleStat$$Parcelable[] newArray(int size)
  {
    return newValuePossibleStatArray(size);
  }

  public EventInstanceListFragment$ValuePossibleStat$$Parcelable createValuePossibleStat(Parcel parcel)
  {
    return new EventInstanceListFragment$ValuePossibleStat$$Parcelable(parcel);
  }

  /**
   * Every slot of the new array starts as null.
   */
  public EventInstanceListFragment$ValuePossibleStat$$Parcelable[] newValuePossibleStatArray(int size)
  {
    return new EventInstanceListFragment$ValuePossibleStat$$Parcelable[size];
  }
}
