/*
 * Wraps a BackupSaveStatus so it can travel through an Android Parcel, for example in an Intent
 * extra or in saved state. writeToParcel writes a presence marker and then the three fields. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order, and getParcel
 * hands the wrapped status back to callers.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BackupSaveStatus$$Parcelable implements Parcelable, ParcelWrapper<com.melritia.calendartracker.BackupSaveStatus> {

  private com.melritia.calendartracker.BackupSaveStatus backupSaveStatus;

  @SuppressWarnings("unused")
  public static final BackupSaveStatusCreator CREATOR = new BackupSaveStatusCreator();

  public BackupSaveStatus$$Parcelable(Parcel parcel) {
    // A marker of -1 means the status was null; any other marker means the three fields follow.
    backupSaveStatus = parcel.readInt() == -1 ? null : readcom_melritia_calendartracker_BackupSaveStatus(parcel);
  }

  public BackupSaveStatus$$Parcelable(com.melritia.calendartracker.BackupSaveStatus status) {
    backupSaveStatus = status;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (backupSaveStatus == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writecom_melritia_calendartracker_BackupSaveStatus(backupSaveStatus, parcel, flags);
    }
  }

  private com.melritia.calendartracker.BackupSaveStatus readcom_melritia_calendartracker_BackupSaveStatus(Parcel parcel) {
    com.melritia.calendartracker.BackupSaveStatus status;
    status = new BackupSaveStatus();
    // Reads must mirror the write order exactly: finished, failed, then message, with each boolean
    // carried as 1 or 0.
    status.finished = parcel.readInt() == 1;
    status.failed = parcel.readInt() == 1;
    status.message = parcel.readString();
    return status;
  }

  private void writecom_melritia_calendartracker_BackupSaveStatus(com.melritia.calendartracker.BackupSaveStatus status, Parcel parcel, int flags) {
    parcel.writeInt(status.finished ? 1 : 0);
    parcel.writeInt(status.failed ? 1 : 0);
    parcel.writeString(status.message);
  }

  @Override
  public int describeContents() {
    // Nothing special such as a file descriptor is written, so the content flags stay 0.
    return 0;
  }

  @Override
  public com.melritia.calendartracker.BackupSaveStatus getParcel() {
    return backupSaveStatus;
  }

  /**
   * Android rebuilds the wrapper from a Parcel through the public static CREATOR field; newArray
   * only allocates an empty array of the given size.
   */
  private static final class BackupSaveStatusCreator implements Parcelable.Creator<BackupSaveStatus$$Parcelable> {
    @Override 
    public BackupSaveStatus$$Parcelable createFromParcel(Parcel p) {
      return new BackupSaveStatus$$Parcelable(p);
    }

    @Override 
    public BackupSaveStatus$$Parcelable[] newArray(int size) {
      return new BackupSaveStatus$$Parcelable[size];
    }
  }
}
