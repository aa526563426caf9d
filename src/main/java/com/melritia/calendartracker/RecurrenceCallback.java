/*
 * Lets the recurrence dialog give its result back through one call to whoever implements this.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.model.Recurrence;

/**
 * Parent of EventCreationRecurrenceDialogFragment, given the recurrence chosen there.
 */
public interface RecurrenceCallback {
    void onRecurrenceSelected(Recurrence recurrence);
}
