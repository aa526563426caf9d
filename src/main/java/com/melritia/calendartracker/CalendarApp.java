/*
 * Holds app-wide state in static fields that screens read and write directly, chiefly the selected
 * day, and returns the single instance through several static accessors. onCreate stores the
 * instance first, so those accessors return null before the application is created. It then plants
 * Timber's debug tree, adds or removes the crash-report tree according to the crashlytics
 * preference, and sets the analytics opt-out from the google_analytics preference.
 */
package com.melritia.calendartracker;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.melritia.calendartracker.billing.BillingStateListener;
import com.melritia.calendartracker.billing.IabHelper;
import com.melritia.calendartracker.billing.Purchase;

import com.squareup.leakcanary.RefWatcher;

import java.util.Calendar;

import timber.log.Timber;

/**
 * The application: holds the app-wide state its screens share and sets up logging.
 */
public class CalendarApp extends Application
{
	/**
	 * Set in onCreate. Every static accessor returns this same object.
	 */
	private static CalendarApp instance;

	/** The day selected on the month calendar; today until the user picks another. */
	public static Calendar selectedDate;
	public static boolean introRequested;
	/** -1 when no earlier version was installed. */
	public static int lastVersionCode = -1;
	public static boolean tutorialShown;
	public static GoogleAnalytics analytics;
	/** Null while no analytics property is set up; hits are then not built. */
	public static Tracker tracker;

	/** The billing helper of the main screen, once it is set up. */
	public IabHelper iabHelper;
	public boolean billingAvailable;
	/**
	 * Created together with the application, which it is given as its target.
	 */
	public BillingStateListener inventoryListener = new QueryInventoryListener(this);
	private static CrashlyticsTree crashlyticsTree;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		selectedDate = CalendarUtils.todayCalendar();
		Timber.plant(new Timber.DebugTree());
		// Both preferences default to true, so reporting and analytics stay on until the user
		// turns them off.
		initCrashlytics(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("crashlytics", true));
		analytics = GoogleAnalytics.getInstance(this);
		// The preference is negated because setAppOptOut takes an opt-out flag, not an opt-in.
		analytics.setAppOptOut(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("google_analytics", true));
	}

	/** The local account the backup sync runs under; with create it is also added to the device. */
	public static Account getAccount(Context context, boolean create)
	{
		// Name and type come from resources, so every call builds an equal Account.
		Account account = new Account(context.getString(R.string.app_name), context.getString(R.string.account_type));
		if (create)
		{
			// Adds the account with no password or extras. The boolean result, which is false when
			// the account already exists, is ignored.
			AccountManager.get(context).addAccountExplicitly(account, null, null);
		}
		return account;
	}

	/** Re-reads the state kept from the preferences, after a restore replaced them. */
	public static void reload(Context context)
	{
		// Only the LDTS flag is read again, and it defaults to false.
		CalendarUtils.setLdtsEnabled(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LDTS", false));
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
		// Returns the disabled watcher whatever context is passed.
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

	/** Crash reports go out through CrashlyticsTree only while the "crashlytics" setting allows. */
	public static void initCrashlytics(boolean enabled)
	{
		// The null checks make repeated calls harmless: enabling twice plants one tree, and
		// disabling uproots only a tree that was planted.
		if (enabled && crashlyticsTree == null)
		{
			crashlyticsTree = new CrashlyticsTree(instance);
			Timber.plant(crashlyticsTree);
		}
		else if (!enabled && crashlyticsTree != null)
		{
			Timber.uproot(crashlyticsTree);
			crashlyticsTree = null;
		}
	}

	public void onBillingSetupFinished()
	{
		billingAvailable = true;
	}

	/** A purchase counts only when it carries the (empty) developer payload the app sends with it. */
	public static boolean verifyPurchase(Purchase purchase)
	{
		// A null purchase is rejected before its payload is read.
		return purchase != null && "".equals(purchase.getDeveloperPayload());
	}
}
