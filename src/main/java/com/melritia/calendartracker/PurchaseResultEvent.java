/*
 * Immutable bus payload: the constructor fixes the flag and the BillingResult, and subscribers
 * read the outcome through isBought.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.billing.BillingResult;

/**
 * Posted on the bus when a purchase flow ends; bought only for a successful, verified purchase.
 */
public class PurchaseResultEvent {
    private final boolean bought;
    private final BillingResult result;

    public PurchaseResultEvent(boolean bought, BillingResult result) {
        this.bought = bought;
        this.result = result;
    }

    public boolean isBought() {
        return bought;
    }
}
