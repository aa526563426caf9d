/*
 * Callback that EventEditionShowListener calls once the dialog has been sized on screen.
 */
package com.melritia.calendartracker;

/**
 * Told when the event edition dialog is on screen.
 */
public interface EventEditionDialogListener {
    void onFragmentReady(EventEditionDialogFragment fragment);
}
