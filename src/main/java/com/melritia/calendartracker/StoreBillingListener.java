/*
 * Fits PurchaseFinishedListener to IabHelper's purchase callback type for StoreActivity, and adds
 * no code of its own.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.billing.IabHelper;

/** StoreActivity's purchase listener: posts the result as the main screen's listener does. */
class StoreBillingListener extends PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    StoreBillingListener(StoreActivity activity) { super(null); }
}
