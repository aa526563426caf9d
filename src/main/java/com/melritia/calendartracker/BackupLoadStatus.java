/*
 * Snapshot of a restore's state, read through its getters. The package-private fields and
 * no-argument constructor let the parcel wrapper in the same package rebuild it.
 */
package com.melritia.calendartracker;

import org.parceler.Parcel;

@Parcel
public class BackupLoadStatus {
    boolean running, failed;
    String message;

    BackupLoadStatus() {

    }

    public BackupLoadStatus(boolean running, boolean failed, String message) {
        this.running = running;
        this.failed = failed;
        this.message = message;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean hasFailed() {
        return failed;
    }

    public String getMessage() {
        return message;
    }


}
