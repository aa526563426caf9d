package com.melritia.calendartracker;

import android.view.View;
import android.widget.AdapterView;

class StatSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EventInstanceListDataSelectionDialogFragment fragment;

    StatSpinnerListener(EventInstanceListDataSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int mode;
        if (position == 0)
            mode = 2;
        else if (position == 1)
            mode = 4;
        else
            mode = 8;
        this.fragment.defaultTimeUnit = mode;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        this.fragment.defaultTimeUnit = 1;
    }
}
