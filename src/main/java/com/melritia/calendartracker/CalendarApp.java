package com.melritia.calendartracker;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.RefWatcher;

import java.util.Calendar;

import timber.log.Timber;

/**
 * The application: holds the app-wide state its screens share and sets up logging.
 */
public class CalendarApp extends Application
{
	private static CalendarApp instance;

	/** The day selected on the month calendar; today until the user picks another. */
	public static Calendar selectedDate;
	public static boolean introRequested;
	/** -1 when no earlier version was installed. */
	public static int lastVersionCode = -1;
	public static boolean tutorialShown;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		selectedDate = CalendarUtils.todayCalendar();
		Timber.plant(new Timber.DebugTree());
	}

	public static CalendarApp getAppContext()
	{
		return instance;
	}

	public static Context getContext()
	{
		return instance;
	}

	public static CalendarApp getInstance()
	{
		return instance;
	}

	public static RefWatcher getRefWatcher(Context context)
	{
		return RefWatcher.DISABLED;
	}

	public static RefWatcher getWatcher(Context context)
	{
		return getRefWatcher(context);
	}

	public static void complain(String message)
	{
		Timber.e(message);
	}
}
