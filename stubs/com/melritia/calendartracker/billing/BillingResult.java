/* Stand-in for the in-app billing service (the app's billing helper package): setup succeeds, the inventory holds no purchase and a purchase answers "not purchased"; only a test's own call to IabHelper.markOwned makes a product owned. */
package com.melritia.calendartracker.billing;

public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
