/*
 * Relays each check change of a compound button to EventEditionRecurrenceDialogFragment. Only the
 * new checked state is passed on; the button itself is never looked at.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

/**
 * Forwards the checked state to the fragment's onWeekdayChecked.
 */
class RecurrenceWeekdayListener implements CompoundButton.OnCheckedChangeListener {
    final EventEditionRecurrenceDialogFragment$$ViewBinder binder;
    final EventEditionRecurrenceDialogFragment fragment;

    RecurrenceWeekdayListener(EventEditionRecurrenceDialogFragment$$ViewBinder binder, EventEditionRecurrenceDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // This runs on every state change, including changes made through setChecked in code.
        fragment.onWeekdayChecked(checked);
    }
}
