/*
 * Static wrappers that send a message to Timber at debug, info or error priority. log, d and debug
 * all go to Timber.d.
 */
package com.melritia.calendartracker;

import timber.log.Timber;

/** The app's logger, over Timber. */
public final class AppLogger
{
	public static void log(String message)
	{
		Timber.d(message);
	}

	public static void d(String message)
	{
		Timber.d(message);
	}

	public static void debug(String message)
	{
		Timber.d(message);
	}

	public static void info(String message)
	{
		Timber.i(message);
	}

	public static void error(String message)
	{
		Timber.e(message);
	}
}
