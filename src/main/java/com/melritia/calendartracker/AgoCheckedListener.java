/*
 * Forwards each check-state change of a compound button to the data selection fragment's
 * onAgoChecked, passing only the new state and ignoring which button changed.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

class AgoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    AgoCheckedListener(EventInstanceListDataSelectionDialogFragment$$ViewBinder viewBinder, EventInstanceListDataSelectionDialogFragment dataSelectionFragment) {
        binder = viewBinder;
        fragment = dataSelectionFragment;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Runs on every change of the checked state, including changes made through setChecked in
        // code, not only on user taps.
        fragment.onAgoChecked(checked);
    }

    final EventInstanceListDataSelectionDialogFragment$$ViewBinder binder;
    final EventInstanceListDataSelectionDialogFragment fragment;
}
