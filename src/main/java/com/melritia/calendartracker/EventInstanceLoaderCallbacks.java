/*
 * Loader callbacks for DayDetailFragment. The loader covers the whole day of fragment.date, from
 * cleared time to end of day. Loaded results and resets both go straight back to the fragment.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.model.EventInstance;

import java.util.Calendar;
import java.util.List;

/**
 * Loads the instances of the day detail's date, with their statistics for the cards.
 */
class EventInstanceLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<EventInstance>>
{
	final DayDetailFragment fragment;

	EventInstanceLoaderCallbacks(final DayDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Loader<List<EventInstance>> onCreateLoader(int id, Bundle args)
	{
		// Each bound is built on a clone, so clearing the time or moving to end of day leaves the
		// fragment's date unchanged.
		Calendar start = (Calendar) fragment.date.clone();
		CalendarUtils.clearTime(start);

		Calendar end = (Calendar) fragment.date.clone();
		CalendarUtils.setEndOfDay(end);

		return (Loader) EventInstance.getEventInstanceListLoader(fragment.getActivity(), start, end, true);
	}

	@Override
	public void onLoadFinished(Loader<List<EventInstance>> loader, List<EventInstance> data)
	{
		fragment.onInstancesLoaded(data);
	}

	@Override
	public void onLoaderReset(Loader<List<EventInstance>> loader)
	{
		// On reset the loaded list is no longer valid, so the fragment drops its instances.
		fragment.clearInstances();
	}
}
