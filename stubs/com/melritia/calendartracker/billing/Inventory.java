/* Stand-in for the in-app billing service (the app's billing helper package): setup succeeds, the inventory holds no purchase and a purchase answers "not purchased"; only a test's own call to IabHelper.markOwned makes a product owned. */
package com.melritia.calendartracker.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
