/*
 * Carries a ReportFragment.EventInstanceProcessingEntry through an Android Parcel so the
 * fragment's entries can go into its saved state. Writing puts an int marker first, -1 for a null
 * entry and 1 otherwise, followed by eventId and loaderId. Reading checks the marker and rebuilds
 * an entry from those two ints in the same order. eventInstances is never written, so a restored
 * entry always has it null.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ReportFragment$EventInstanceProcessingEntry$$Parcelable implements Parcelable, ParcelWrapper<ReportFragment.EventInstanceProcessingEntry> {

  private ReportFragment.EventInstanceProcessingEntry eventInstanceProcessingEntry$$0;

  public ReportFragment$EventInstanceProcessingEntry$$Parcelable(Parcel parcel$$0) {
    // A -1 marker means the wrapped entry was null when written; any other value means the two
    // ints follow.
    if (parcel$$0.readInt() == -1) {
      eventInstanceProcessingEntry$$0 = null;
    } else {
      eventInstanceProcessingEntry$$0 = readcom_melritia_calendartracker_ReportFragment$EventInstanceProcessingEntry(parcel$$0);
    }
  }

  public ReportFragment$EventInstanceProcessingEntry$$Parcelable(ReportFragment.EventInstanceProcessingEntry eventInstanceProcessingEntry$$3) {
    eventInstanceProcessingEntry$$0 = eventInstanceProcessingEntry$$3;
  }

  @Override public void writeToParcel(Parcel parcel$$1, int flags) {
    if (eventInstanceProcessingEntry$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_melritia_calendartracker_ReportFragment$EventInstanceProcessingEntry(eventInstanceProcessingEntry$$0, parcel$$1, flags);
    }
  }

  /**
   * Reads must follow the writer's order exactly, eventId then loaderId; swapping either side
   * alone would put each id into the other field without any error.
   */
  private ReportFragment.EventInstanceProcessingEntry readcom_melritia_calendartracker_ReportFragment$EventInstanceProcessingEntry(Parcel parcel$$2) {
    ReportFragment.EventInstanceProcessingEntry eventInstanceProcessingEntry$$1 = new ReportFragment.EventInstanceProcessingEntry();
    eventInstanceProcessingEntry$$1.eventId = parcel$$2.readInt();
    eventInstanceProcessingEntry$$1.loaderId = parcel$$2.readInt();
    return eventInstanceProcessingEntry$$1;
  }

  private void writecom_melritia_calendartracker_ReportFragment$EventInstanceProcessingEntry(ReportFragment.EventInstanceProcessingEntry eventInstanceProcessingEntry$$2, Parcel parcel$$3, int flags) {
    parcel$$3.writeInt(eventInstanceProcessingEntry$$2.eventId);
    parcel$$3.writeInt(eventInstanceProcessingEntry$$2.loaderId);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Null when the parcel held the -1 marker.
   */
  @Override public ReportFragment.EventInstanceProcessingEntry getParcel() {
    return eventInstanceProcessingEntry$$0;
  }

  /**
   * Android finds this static CREATOR to rebuild the wrapper from a Parcel; createFromParcel runs
   * the Parcel constructor above.
   */
  public static final Parcelable.Creator<ReportFragment$EventInstanceProcessingEntry$$Parcelable> CREATOR = new Parcelable.Creator<ReportFragment$EventInstanceProcessingEntry$$Parcelable>() {

    @Override public ReportFragment$EventInstanceProcessingEntry$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new ReportFragment$EventInstanceProcessingEntry$$Parcelable(parcel$$4);
    }

    @Override public ReportFragment$EventInstanceProcessingEntry$$Parcelable[] newArray(int size) {
      return new ReportFragment$EventInstanceProcessingEntry$$Parcelable[size];
    }
  }
  ;
}
