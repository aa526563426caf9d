/*
 * Loader callbacks for the calendar fragment: they create a cursor loader over all events, convert
 * each finished cursor into an event list and hand it to the fragment, and clear the fragment's
 * events when the loader is reset.
 */
package com.melritia.calendartracker;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.model.Event;

class EventLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>
{
	final CalendarFragment fragment;
	
	EventLoaderCallbacks(final CalendarFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		onEventsLoaded(loader, cursor);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		return Event.getListLoader(fragment.getActivity());
	}
	
	/**
	 * Passes the events read from the cursor to the fragment.
	 */
	public void onEventsLoaded(Loader<Cursor> loader, Cursor cursor)
	{
		fragment.onEventsLoaded(Event.getListFromData(cursor));
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		fragment.clearEvents();
	}
}
