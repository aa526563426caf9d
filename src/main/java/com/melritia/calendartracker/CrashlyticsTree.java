/*
 * Forwards Timber logs to Crashlytics: a verbose, debug or info call with a message becomes a
 * breadcrumb log line, and every other call sets priority, tag and message keys and records a
 * non-fatal exception.
 */
package com.melritia.calendartracker;

import android.util.Log;

import timber.log.Timber;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsTree extends Timber.Tree
{
	private final CalendarApp app;
	
	public CrashlyticsTree(final CalendarApp app)
	{
		super();
		this.app = app;
	}
	
	@Override
	protected void log(int priority, String tag, String message, Throwable t)
	{
	   if (!((priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) && message != null)) 
	   {
	       Crashlytics.setInt("priority", priority);
	       Crashlytics.setString("tag", tag);
	       Crashlytics.setString("message", message);
	
	       // Without a throwable, an Exception wrapping the message is logged so the report still
	       // carries a stack trace.
	       if (t == null) 
	           Crashlytics.logException(new Exception(message));
	       else 
	           Crashlytics.logException(t);
	   } 
	   else 
	   {
	       Crashlytics.log(message);
	   }
	}
}
