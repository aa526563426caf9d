/* Stand-in for the in-app billing service (the app's billing helper package): setup succeeds, the inventory holds no purchase and a purchase answers "not purchased"; only a test's own call to IabHelper.markOwned makes a product owned. */
package com.melritia.calendartracker.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    public interface OnIabPurchaseFinishedListener extends OnPurchaseFinishedListener {
    }

    /** The products owned on this device: none, unless a test marks one. */
    private static final Map<String, Purchase> owned = new HashMap<>();

    private boolean setupDone;

    public IabHelper(Context context) {
        // The real helper binds to the billing service here; the stand-in needs no connection.
    }

    /** For tests only: the billing service now reports the product as bought with this payload. */
    public static void markOwned(String sku, String developerPayload) {
        owned.put(sku, new Purchase(sku, developerPayload));
    }

    /** For tests only: forgets every product marked owned. */
    public static void clearOwned() {
        owned.clear();
    }

    public void startSetup(OnSetupFinishedListener listener) {
        setupDone = true;
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(BillingStateListener listener) {
        if (!setupDone) {
            listener.onQueryInventoryFinished(new BillingResult(-1, "Billing is not set up."), null);
            return;
        }
        Inventory inventory = new Inventory();
        inventory.purchases.putAll(owned);
        listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory);
    }

    /** The purchase answers at once: "not purchased" unless a test marked the product owned. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener, String extraData) {
        Purchase purchase = setupDone ? owned.get(sku) : null;
        if (purchase == null) {
            listener.onIabPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Not purchased: " + sku), null);
        } else {
            listener.onIabPurchaseFinished(new BillingResult(BillingResult.OK, "Purchase successful."), purchase);
        }
    }

    /** No purchase screen is ever started, so no result belongs to the helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        setupDone = false;
    }
}
