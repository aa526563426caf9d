/*
 * Returns the same Otto bus as EventBus.getInstance, under another accessor name.
 */
package com.melritia.calendartracker;

/** The app's bus under the name some callers use. */
public final class AppEventBus
{
	public static com.squareup.otto.Bus getDefault()
	{
		return EventBus.getInstance();
	}
}
