/*
 * Wraps bus.post in a Runnable on the main looper so subscribers run on the main thread.
 */
package com.melritia.calendartracker;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/** Posts from any thread on the main thread, where Otto delivers. */
public final class BusUtils
{
	public static void post(final Bus bus, final Object event)
	{
		// A new main-looper Handler is made on each call, so even a post from the main thread is
		// queued and delivered later, not inline.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				bus.post(event);
			}
		});
	}
}
