/*
 * Holds the outcome of a backup save: whether it finished, whether it failed, and a message. The
 * fields are package-private so the Parcel wrapper can read and set them directly, and the
 * no-argument constructor lets it build an empty instance first.
 */
package com.melritia.calendartracker;

import org.parceler.Parcel;

@Parcel
public class BackupSaveStatus {
    boolean finished;
    boolean failed;
    String message;

    BackupSaveStatus() {
        // For Parceler
    }

    public BackupSaveStatus(boolean finished, boolean failed, String message) {
        this.finished = finished;
        this.failed = failed;
        this.message = message;
    }

    public boolean hasFinished() {
        return finished;
    }

    public boolean hasFailed() {
        return failed;
    }

    public String getMessage() {
        return message;
    }
}
