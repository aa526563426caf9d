/*
 * Forwards each check-state change of a compound button to the recurrence fragment's
 * onCommonTimeChecked, passing only the new state and ignoring which button changed.
 */
package com.melritia.calendartracker;

import android.widget.CompoundButton;

class RecurrenceCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    RecurrenceCheckedListener(EventEditionRecurrenceDialogFragment$$ViewBinder binder, EventEditionRecurrenceDialogFragment fragment)
    {
        this.binder = binder;
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        // Runs on every change of the checked state, including changes made through setChecked in
        // code, not only on user taps.
        fragment.onCommonTimeChecked(checked);
    }

    final EventEditionRecurrenceDialogFragment$$ViewBinder binder;
    final EventEditionRecurrenceDialogFragment fragment;
}
