/*
 * Loader callbacks that load the event instances falling in the calendar fragment's month, hand
 * the finished list to the fragment, and clear the fragment's instances when the loader resets.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.model.EventInstance;

import java.util.Calendar;
import java.util.List;

class EventInstanceLoaderCallbacks2 implements LoaderManager.LoaderCallbacks<List<EventInstance>>
{
	final CalendarFragment fragment;
	
	EventInstanceLoaderCallbacks2(final CalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadFinished(Loader<List<EventInstance>> loader, List<EventInstance> data)
	{
		displayInstances(loader, data);
	}
	
	@Override
	public Loader<List<EventInstance>> onCreateLoader(int id, Bundle args)
	{
		// Start is the first day of the fragment's month with its time cleared; cloning leaves
		// fragment.date unchanged.
		Calendar start = (Calendar) fragment.date.clone();
		start.set(Calendar.DAY_OF_MONTH, 1);
		CalendarUtils.clearTime(start);
		
		Calendar end = (Calendar) fragment.date.clone();
		// End is the month's last day, e.g. 29 for February in a leap year, moved to the end of
		// that day so its instances are included.
		end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
		CalendarUtils.setEndOfDay(end);
		
		// The raw cast adapts the returned loader to the declared generic type.
		return (Loader) EventInstance.getEventInstanceListLoader(fragment.getActivity(), start, end, false);
	}
	
	/**
	 * Passes the instances loaded for the fragment's month to the fragment.
	 */
	public void displayInstances(Loader<List<EventInstance>> loader, List<EventInstance> instances)
	{
		fragment.onInstancesLoaded(instances);
	}

	@Override
	public void onLoaderReset(Loader<List<EventInstance>> loader)
	{
		fragment.clearInstances();
	}
}
