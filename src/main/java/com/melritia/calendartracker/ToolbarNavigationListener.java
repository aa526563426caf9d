/*
 * Sends the toolbar's navigation click to the activity's onBackPressed, so both ways of leaving
 * run the same code. The clicked view is ignored.
 */
package com.melritia.calendartracker;

import android.view.View;

/**
 * The toolbar's up button: goes back the way the back key does, so the card animates out.
 */
class ToolbarNavigationListener implements View.OnClickListener {
    private final EventInstanceListActivity activity;

    ToolbarNavigationListener(EventInstanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
