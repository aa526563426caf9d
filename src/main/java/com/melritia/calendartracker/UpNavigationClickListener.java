/*
 * Handles the up button by getting the activity's parent intent from NavUtils. It starts that
 * intent through TaskStackBuilder, which adds the parent activities as a back stack.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.view.View;

class UpNavigationClickListener implements View.OnClickListener {
    final PendingEventListActivity activity;

    UpNavigationClickListener(PendingEventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent upIntent = android.support.v4.app.NavUtils.getParentActivityIntent(activity);
        android.support.v4.app.TaskStackBuilder.create(activity).addNextIntentWithParentStack(upIntent).startActivities();
    }
}
