/*
 * Maps the selected spinner position to the dialog fragment's default time unit: position 0 gives
 * days, 1 gives weeks and any other position gives months. Clearing the selection sets the unit to
 * none.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.AdapterView;

import com.melritia.calendartracker.model.Report;

class StatSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EventInstanceListDataSelectionDialogFragment fragment;

    StatSpinnerListener(EventInstanceListDataSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int mode;
        // Every position past 1 falls to months, so position 3 is also read as months.
        if (position == 0)
            mode = Report.DAYS;
        else if (position == 1)
            mode = Report.WEEKS;
        else
            mode = Report.MONTHS;
        this.fragment.defaultTimeUnit = mode;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        this.fragment.defaultTimeUnit = Report.NONE;
    }
}
