/*
 * Handles a click by opening the event instance creation dialog for the detail activity's date,
 * using the dialog's class name as its fragment tag.
 */
package com.melritia.calendartracker;

import android.support.v4.app.DialogFragment;
import android.view.View;

class AddEventClickListener implements View.OnClickListener
{
	final DayDetailActivity activity;
	
	AddEventClickListener(final DayDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		DialogFragment newFragment = EventInstanceCreationDialogFragment.newInstance(activity.date);
		newFragment.show(activity.getSupportFragmentManager(), EventInstanceCreationDialogFragment.class.toString());
	}
}
