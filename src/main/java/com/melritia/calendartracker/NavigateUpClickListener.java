/*
 * Handles up navigation from the day detail screen: with the default date it rebuilds the parent
 * task stack and starts it; otherwise it closes the activity, playing the exit transition on
 * Lollipop and later.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;

class NavigateUpClickListener implements View.OnClickListener
{
	final DayDetailActivity activity;
	
	NavigateUpClickListener(final DayDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if(activity.usesDefaultDate){
	        Intent upIntent = NavUtils.getParentActivityIntent(activity);
	        TaskStackBuilder.create(activity).addNextIntentWithParentStack(upIntent).startActivities();
	    }
		else if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			activity.finishAfterTransition();
		}
		else
		{
			activity.finish();
		}
	}
}
