/*
 * Turns a spinner position into the autolog value stored on the fragment's recurrenceAction.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.AdapterView;

/**
 * The autolog spinner lists the habit statuses in reverse order: position 0 is value 2.
 */
class AutologItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final EventEditionRecurrenceActionDialogFragment fragment;

    AutologItemSelectedListener(EventEditionRecurrenceActionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 gives value 1 and position 2 gives 0.
        fragment.recurrenceAction.setAutoLogValue(2 - position);
    }

    /**
     * Clearing the selection leaves the stored autolog value as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
