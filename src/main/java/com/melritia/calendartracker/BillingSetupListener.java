/*
 * Receives the result of in-app billing setup for the calendar activity. A failure is reported
 * through CalendarApp.complain and stops there. On success, and only if the activity still has a
 * billing helper, the app is told that setup finished, an inventory query starts with the app's
 * inventory listener, and the activity is marked billing-ready.
 */
package com.melritia.calendartracker;

import timber.log.Timber;

import com.melritia.calendartracker.billing.BillingResult;
import com.melritia.calendartracker.billing.OnSetupFinishedListener;

class BillingSetupListener implements OnSetupFinishedListener
{
	final CalendarActivity activity;
	
	BillingSetupListener(final CalendarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSetupFinished(BillingResult result) 
	{
	    Timber.d("Setup finished.");
		    
	    if (!result.isSuccess()) 
	    {
	        CalendarApp.complain("Problem setting up in-app billing: " + result);
	        return;
	    }
	        
	    // Billing is set up, query the inventory
	    if(activity.billingHelper != null)
	    {
	    	activity.app.onBillingSetupFinished();
	    	activity.billingHelper.queryInventoryAsync(activity.app.inventoryListener);
	    	activity.billingReady = true;
	    }
	}
}
