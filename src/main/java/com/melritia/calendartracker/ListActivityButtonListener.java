/*
 * Forwards any click on the view it is attached to to the list activity's onButtonClicked,
 * ignoring which view was clicked.
 */
package com.melritia.calendartracker;

import android.view.View;

class ListActivityButtonListener implements android.view.View.OnClickListener {

    ListActivityButtonListener(EventInstanceListActivity listActivity) {
        activity = listActivity;
    }

    public void onClick(View view) {
        activity.onButtonClicked();
    }

    final EventInstanceListActivity activity;
}
