/*
 * Returns the same Otto bus as EventBus.getInstance, under another accessor name.
 */
package com.melritia.calendartracker;

/** The app's bus under the name some callers use. */
public final class BusProvider
{
	public static com.squareup.otto.Bus getInstance()
	{
		return EventBus.getInstance();
	}
}
