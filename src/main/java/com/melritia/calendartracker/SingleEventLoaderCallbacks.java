/*
 * Loader callbacks that load one event by id for an activity and, when the cursor has a row, post
 * it on the event bus as an EventLoadedEvent; a null or empty cursor posts nothing.
 */
package com.melritia.calendartracker;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melritia.calendartracker.model.Event;

class SingleEventLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>
{
	final android.support.v7.app.AppCompatActivity activity;
	final int eventId;
	
	SingleEventLoaderCallbacks(final android.support.v7.app.AppCompatActivity activity, final int eventId)
	{
		this.activity = activity;
		this.eventId = eventId;
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		onEventLoaded(loader, cursor);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		return Event.getSingleLoader(activity, eventId);
	}
	
	/**
	 * Posts the loaded event, if the cursor has one.
	 */
	public void onEventLoaded(Loader<Cursor> loader, Cursor cursor)
	{
		if(cursor != null && cursor.getCount() > 0)
		{
			Event event = Event.getFromData(cursor);
			EventBus.getDefault().post(new EventLoadedEvent(event));
		}
	}

	/**
	 * Reset does nothing because no cursor state is kept here.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		
	}
}
