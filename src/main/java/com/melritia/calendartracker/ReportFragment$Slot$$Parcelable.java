/*
 * Carries a ReportFragment.Slot through a Parcel: a -1 marker for a null slot, otherwise 1
 * followed by from and to, written with writeSerializable and read back in that order. getParcel
 * returns the restored slot, and CREATOR lets Android rebuild the wrapper from a Parcel.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

public class ReportFragment$Slot$$Parcelable implements Parcelable, ParcelWrapper<ReportFragment.Slot> {

  private ReportFragment.Slot slot$$0;

  public ReportFragment$Slot$$Parcelable(Parcel parcel$$0) {
    // -1 means the slot was null when written, so no dates follow.
    if (parcel$$0.readInt() == -1) {
      slot$$0 = null;
    } else {
      slot$$0 = readcom_melritia_calendartracker_ReportFragment$Slot(parcel$$0);
    }
  }

  public ReportFragment$Slot$$Parcelable(ReportFragment.Slot slot$$3) {
    slot$$0 = slot$$3;
  }

  @Override public void writeToParcel(Parcel parcel$$1, int flags) {
    if (slot$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_melritia_calendartracker_ReportFragment$Slot(slot$$0, parcel$$1, flags);
    }
  }

  /**
   * Uses Slot's no-arg constructor and fills the fields afterwards; the order from then to must
   * match the writer below, or the two dates would come back swapped.
   */
  private ReportFragment.Slot readcom_melritia_calendartracker_ReportFragment$Slot(Parcel parcel$$2) {
    ReportFragment.Slot slot$$1 = new ReportFragment.Slot();
    slot$$1.from = (LocalDate)parcel$$2.readSerializable();
    slot$$1.to = (LocalDate)parcel$$2.readSerializable();
    return slot$$1;
  }

  private void writecom_melritia_calendartracker_ReportFragment$Slot(ReportFragment.Slot slot$$2, Parcel parcel$$3, int flags) {
    parcel$$3.writeSerializable(slot$$2.from);
    parcel$$3.writeSerializable(slot$$2.to);
  }

  /**
   * 0 means no file descriptors are written.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public ReportFragment.Slot getParcel() {
    return slot$$0;
  }

  public static final Parcelable.Creator<ReportFragment$Slot$$Parcelable> CREATOR = new Parcelable.Creator<ReportFragment$Slot$$Parcelable>() {

    @Override public ReportFragment$Slot$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new ReportFragment$Slot$$Parcelable(parcel$$4);
    }

    @Override public ReportFragment$Slot$$Parcelable[] newArray(int size) {
      return new ReportFragment$Slot$$Parcelable[size];
    }
  }
  ;
}
