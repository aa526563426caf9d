/* Stand-in for the in-app billing service (the app's billing helper package): setup succeeds, the inventory holds no purchase and a purchase answers "not purchased"; only a test's own call to IabHelper.markOwned makes a product owned. */
package com.melritia.calendartracker.billing;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(sku " + sku + ")";
    }
}
