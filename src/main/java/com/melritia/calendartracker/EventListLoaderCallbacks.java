/*
 * Loader callbacks for DayDetailFragment's event list: the loader comes from Event.getListLoader,
 * a finished cursor is turned into Event objects before it reaches the fragment, and a reset
 * clears them.
 */
package com.melritia.calendartracker;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.model.Event;

/**
 * Loads the events for the day detail's reminder cards.
 */
class EventListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>
{
	final DayDetailFragment fragment;

	EventListLoaderCallbacks(final DayDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		return Event.getListLoader(fragment.getActivity());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		fragment.onEventsLoaded(Event.getListFromData(cursor));
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		// Reached when the loader's data is being made unavailable, so the fragment drops the
		// events built from it.
		fragment.clearEvents();
	}
}
