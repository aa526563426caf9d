/* Stand-in for the in-app billing service (the app's billing helper package): setup succeeds, the inventory holds no purchase and a purchase answers "not purchased"; only a test's own call to IabHelper.markOwned makes a product owned. */
package com.melritia.calendartracker.billing;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
