/*
 * Closes the given SettingsActivity by calling finish on it when the view is clicked.
 */
package com.melritia.calendartracker;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    FinishClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
