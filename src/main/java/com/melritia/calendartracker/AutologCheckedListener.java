/*
 * Sends checks and unchecks of the autolog switch to the fragment's onAutologToggled. Only the
 * boolean is passed on; the button argument is not used.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

/**
 * Forwards the checked state to the fragment's onAutologToggled.
 */
class AutologCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EventEditionRecurrenceActionDialogFragment$$ViewBinder binder;
    final EventEditionRecurrenceActionDialogFragment fragment;

    AutologCheckedListener(EventEditionRecurrenceActionDialogFragment$$ViewBinder binder, EventEditionRecurrenceActionDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onAutologToggled(checked);
    }
}
