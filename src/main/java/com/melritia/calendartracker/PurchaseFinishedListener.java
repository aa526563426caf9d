/*
 * Turns the result of an in-app purchase into a PurchaseResultEvent on the event bus. A failed
 * result, or a purchase that fails CalendarApp verification, posts false; anything else posts
 * true.
 */
package com.melritia.calendartracker;

import timber.log.Timber;

import com.melritia.calendartracker.billing.BillingResult;
import com.melritia.calendartracker.billing.OnPurchaseFinishedListener;
import com.melritia.calendartracker.billing.Purchase;

class PurchaseFinishedListener implements OnPurchaseFinishedListener
{
	final CalendarActivity activity;
	
	PurchaseFinishedListener(final CalendarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase purchase) 
	{
	    Timber.d("Purchase finished: " + result + ", purchase: " + purchase);
	    
	    // Nothing to do without a billing helper (StoreActivity's listener has no main screen; it
	    // uses the app's helper)
	    if (activity != null && activity.billingHelper == null) return;

	    // Is it a failure?
	    if (result.isFailure()) 
	    {
	        EventBus.getDefault().post(new PurchaseResultEvent(false, result));
	        return;
	    }
	    else if (!CalendarApp.verifyPurchase(purchase)) 
	    {
	        EventBus.getDefault().post(new PurchaseResultEvent(false, result));
	        return;
	    }
	        
	    Timber.d("Purchase successful.");
	    EventBus.getDefault().post(new PurchaseResultEvent(true, result));
	}
}
