/*
 * Immutable bus message carrying the new archived flag, which is set once in the constructor and
 * read through isArchived.
 */
package com.melritia.calendartracker;

/**
 * Bus event: the archiving checkbox of the event edition screen changed.
 */
public class ArchivingChangedEvent {
    private final boolean archived;

    public ArchivingChangedEvent(boolean archived) {
        this.archived = archived;
    }

    public boolean isArchived() {
        return archived;
    }
}
