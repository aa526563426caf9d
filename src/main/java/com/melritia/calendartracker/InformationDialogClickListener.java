/*
 * Shows the information dialog on the calendar activity when a view is clicked, passing true to
 * its factory and tagging it with its class name.
 */
package com.melritia.calendartracker;

import android.view.View;

class InformationDialogClickListener implements View.OnClickListener
{
	final CalendarActivity activity;
	
	InformationDialogClickListener(final CalendarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		InformationDialogFragment.newInstance(true).show(activity.getSupportFragmentManager(), InformationDialogFragment.class.toString());
	}
}
