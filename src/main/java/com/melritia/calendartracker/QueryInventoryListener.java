/*
 * Handles the finished inventory query for the app: on failure it complains and stops, otherwise
 * it sets the CalendarUtils ldts flag to whether the inventory holds a "dark_theme" purchase that
 * passes CalendarApp.verifyPurchase.
 */
package com.melritia.calendartracker;

import timber.log.Timber;

import com.melritia.calendartracker.billing.BillingResult;
import com.melritia.calendartracker.billing.BillingStateListener;
import com.melritia.calendartracker.billing.Inventory;
import com.melritia.calendartracker.billing.Purchase;

class QueryInventoryListener implements BillingStateListener
{
	final CalendarApp app;
	
	QueryInventoryListener(final CalendarApp app)
	{
		this.app = app;
	}
	
	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) 
	{
	    Timber.d("Query inventory finished.");

		// Is it a failure?
	    if (result.isFailure()) 
	    {
	        CalendarApp.complain("Failed to query inventory: " + result);
	        return;
	    }
	    else
	    {
	    	Timber.d("Query inventory was successful.");
	    	Purchase ldtsPurchase = inventory.getPurchase("dark_theme");
	    	// A missing purchase short-circuits the check, so verifyPurchase is never called with
	    	// null.
	    	CalendarUtils.setLdtsEnabled(ldtsPurchase != null && CalendarApp.verifyPurchase(ldtsPurchase));
	    	Timber.d("onQueryInventoryFinished: " + Boolean.toString(CalendarUtils.isLdtsEnabled()));
	    }
	}
}
