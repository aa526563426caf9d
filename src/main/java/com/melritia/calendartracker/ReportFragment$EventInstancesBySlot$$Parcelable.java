/*
 * Carries a ReportFragment.EventInstancesBySlot through a Parcel. After the outer null marker, the
 * instance list is handed to EventInstanceListParceler. The slot follows with its own -1/1 marker
 * and, when present, its from and to LocalDates as serializables. Reading replays the same steps
 * in the same order, so the list's encoding always sits in front of the slot.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import com.melritia.calendartracker.model.EventInstanceListParceler;

public class ReportFragment$EventInstancesBySlot$$Parcelable implements Parcelable, ParcelWrapper<ReportFragment.EventInstancesBySlot> {

  private ReportFragment.EventInstancesBySlot eventInstancesBySlot$$0;

  /**
   * The outer marker decides whether anything follows: -1 restores a null wrapped value.
   */
  public ReportFragment$EventInstancesBySlot$$Parcelable(Parcel parcel$$0) {
    if (parcel$$0.readInt() == -1) {
      eventInstancesBySlot$$0 = null;
    } else {
      eventInstancesBySlot$$0 = readcom_melritia_calendartracker_ReportFragment$EventInstancesBySlot(parcel$$0);
    }
  }

  public ReportFragment$EventInstancesBySlot$$Parcelable(ReportFragment.EventInstancesBySlot eventInstancesBySlot$$3) {
    eventInstancesBySlot$$0 = eventInstancesBySlot$$3;
  }

  @Override public void writeToParcel(Parcel parcel$$1, int flags) {
    if (eventInstancesBySlot$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writecom_melritia_calendartracker_ReportFragment$EventInstancesBySlot(eventInstancesBySlot$$0, parcel$$1, flags);
    }
  }

  private ReportFragment.EventInstancesBySlot readcom_melritia_calendartracker_ReportFragment$EventInstancesBySlot(Parcel parcel$$2) {
    ReportFragment.EventInstancesBySlot eventInstancesBySlot$$1 = new ReportFragment.EventInstancesBySlot();
    // A fresh EventInstanceListParceler reads the list; it has to consume exactly what toParcel
    // wrote in the write method, or the slot marker after it would be read from the wrong
    // position.
    eventInstancesBySlot$$1.eventInstances = new EventInstanceListParceler().fromParcel(parcel$$2);
    // -1 restores a null slot; otherwise a new Slot is filled from the two serializables that
    // follow.
    eventInstancesBySlot$$1.slot = (parcel$$2.readInt() == -1) ? null : readcom_melritia_calendartracker_ReportFragment$Slot(parcel$$2);
    return eventInstancesBySlot$$1;
  }

  private ReportFragment.Slot readcom_melritia_calendartracker_ReportFragment$Slot(Parcel parcel$$3) {
    ReportFragment.Slot slot$$0 = new ReportFragment.Slot();
    // The casts expect LocalDate values here; a null written with writeSerializable reads back as
    // null.
    slot$$0.from = (LocalDate)parcel$$3.readSerializable();
    slot$$0.to = (LocalDate)parcel$$3.readSerializable();
    return slot$$0;
  }

  private void writecom_melritia_calendartracker_ReportFragment$EventInstancesBySlot(ReportFragment.EventInstancesBySlot eventInstancesBySlot$$2, Parcel parcel$$4, int flags) {
    new EventInstanceListParceler().toParcel(eventInstancesBySlot$$2.eventInstances, parcel$$4);
    // A null slot is written as the -1 marker alone, with no date fields after it.
    if (eventInstancesBySlot$$2.slot == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writecom_melritia_calendartracker_ReportFragment$Slot(eventInstancesBySlot$$2.slot, parcel$$4, flags);
    }
  }

  private void writecom_melritia_calendartracker_ReportFragment$Slot(ReportFragment.Slot slot$$1, Parcel parcel$$5, int flags) {
    parcel$$5.writeSerializable(slot$$1.from);
    parcel$$5.writeSerializable(slot$$1.to);
  }

  /**
   * 0 means no file descriptors are written.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Null when the outer marker was -1.
   */
  @Override public ReportFragment.EventInstancesBySlot getParcel() {
    return eventInstancesBySlot$$0;
  }

  /**
   * Android uses this static CREATOR to rebuild wrappers; createFromParcel runs the Parcel
   * constructor, newArray sizes arrays of wrappers.
   */
  public static final Parcelable.Creator<ReportFragment$EventInstancesBySlot$$Parcelable> CREATOR = new Parcelable.Creator<ReportFragment$EventInstancesBySlot$$Parcelable>() {

    @Override public ReportFragment$EventInstancesBySlot$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new ReportFragment$EventInstancesBySlot$$Parcelable(parcel$$6);
    }

    @Override public ReportFragment$EventInstancesBySlot$$Parcelable[] newArray(int size) {
      return new ReportFragment$EventInstancesBySlot$$Parcelable[size];
    }
  }
  ;
}
