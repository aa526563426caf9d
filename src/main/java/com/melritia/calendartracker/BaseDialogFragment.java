/*
 * Base for the sections of the event edition screen. Each subclass implements applyTo, and the two
 * helpers show a long snackbar.
 */
package com.melritia.calendartracker;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.melritia.calendartracker.model.Event;

/**
 * A part of the event edition screen, embedded in a container of the host. applyTo checks the
 * part and copies its values into the event.
 */
public abstract class BaseDialogFragment extends android.support.v4.app.DialogFragment {

    abstract boolean applyTo(Event event);

    void showHelp(View view, int textId) {
        Snackbar.make(view, textId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Errors go through the host activity, which must implement SnackbarHost or the cast throws
     * ClassCastException. Help, by contrast, attaches to the view it is given.
     */
    void showError(String text) {
        ((SnackbarHost) getActivity()).makeSnackbar(text, Snackbar.LENGTH_LONG).show();
    }
}
