/*
 * Holds one Otto Bus for the whole process; getInstance and getDefault return the same object, so
 * both reach the same subscribers.
 */
package com.melritia.calendartracker;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus.
 */
public final class EventBus
{
	private static final Bus BUS = new Bus();

	private EventBus()
	{
	}

	public static Bus getInstance()
	{
		return BUS;
	}

	public static Bus getDefault()
	{
		return BUS;
	}
}
