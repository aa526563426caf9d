/*
 * Forwards each check-state change of a compound button to the data selection fragment's
 * onFixedChecked, passing only the new state and ignoring which button changed.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

class FixedCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    FixedCheckedListener(EventInstanceListDataSelectionDialogFragment$$ViewBinder binder, EventInstanceListDataSelectionDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Runs on every change of the checked state, including changes made through setChecked in
        // code, not only on user taps.
        fragment.onFixedChecked(checked);
    }

    final EventInstanceListDataSelectionDialogFragment$$ViewBinder binder;
    final EventInstanceListDataSelectionDialogFragment fragment;
}
