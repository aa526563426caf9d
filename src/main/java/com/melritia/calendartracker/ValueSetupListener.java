/*
 * The three chosen slots arrive together in one call, first to third.
 */
package com.melritia.calendartracker;

/**
 * Parent of EventCreationValueSetupDialogFragment, given the three statistic slots chosen there.
 */
public interface ValueSetupListener {
    void onValueSetupDone(int first, int second, int third);
}
