/*
 * Wraps one BackupLoadStatus so it can travel in a Parcel. writeToParcel writes a presence marker
 * and then the fields, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order. getParcel returns the wrapped object, which may be null.
 */
package com.melritia.calendartracker;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BackupLoadStatus$$Parcelable implements Parcelable, ParcelWrapper<com.melritia.calendartracker.BackupLoadStatus> {

    private com.melritia.calendartracker.BackupLoadStatus backupLoadStatus$$0;

    public BackupLoadStatus$$Parcelable(com.melritia.calendartracker.BackupLoadStatus backupLoadStatus$$2) {
        backupLoadStatus$$0 = backupLoadStatus$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // -1 marks null and 1 comes before a present value; the reader tests only for -1.
        if (backupLoadStatus$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeBackupLoadStatus(backupLoadStatus$$0, parcel$$0, flags);
        }
    }

    private void writeBackupLoadStatus(com.melritia.calendartracker.BackupLoadStatus backupLoadStatus$$1, Parcel parcel$$1, int i) {
        // The field order running, failed, message must match readBackupLoadStatus. Booleans are
        // written as 1 or 0.
        parcel$$1.writeInt(backupLoadStatus$$1.running ? 1 : 0);
        parcel$$1.writeInt(backupLoadStatus$$1.failed ? 1 : 0);
        parcel$$1.writeString(backupLoadStatus$$1.message);
    }

    public int describeContents() {
        return 0;
    }

    public com.melritia.calendartracker.BackupLoadStatus getParcel() {
        return backupLoadStatus$$0;
    }

    public static final Parcelable.Creator<BackupLoadStatus$$Parcelable> CREATOR = new Parcelable.Creator<BackupLoadStatus$$Parcelable>() {
        public BackupLoadStatus$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new BackupLoadStatus$$Parcelable(parcel$$2);
        }

        public BackupLoadStatus$$Parcelable[] newArray(int size) {
            return new BackupLoadStatus$$Parcelable[size];
        }
    };

    public BackupLoadStatus$$Parcelable(Parcel parcel$$3) {
        backupLoadStatus$$0 = parcel$$3.readInt() == -1 ? null : readBackupLoadStatus(parcel$$3);
    }

    private com.melritia.calendartracker.BackupLoadStatus readBackupLoadStatus(Parcel parcel$$4) {
        com.melritia.calendartracker.BackupLoadStatus backupLoadStatus$$3 = new com.melritia.calendartracker.BackupLoadStatus();
        // Only 1 reads back as true. The no-argument constructor lets this reader fill the fields
        // directly.
        backupLoadStatus$$3.running = parcel$$4.readInt() == 1;
        backupLoadStatus$$3.failed = parcel$$4.readInt() == 1;
        backupLoadStatus$$3.message = parcel$$4.readString();
        return backupLoadStatus$$3;
    }
}
