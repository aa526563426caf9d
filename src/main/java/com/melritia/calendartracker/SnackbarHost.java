/*
 * Gives fragments and dialogs a Snackbar made by the activity that implements this, using their
 * text and duration.
 */
package com.melritia.calendartracker;

import android.support.design.widget.Snackbar;

/**
 * An activity that makes snackbars for its fragments and dialogs, anchored where it chooses.
 */
public interface SnackbarHost {
    Snackbar makeSnackbar(CharSequence text, int duration);
}
