/*
 * Handles one purchase result from the Otto event bus for a store fragment. It unsubscribes itself
 * and clears the static pending purchase id. On cancel it re-enables the buy button; on success it
 * refreshes purchase state and relabels the button as already bought.
 */
package com.melritia.calendartracker;

import com.melritia.calendartracker.AppLogger;

// Waits for the purchase result and updates the store fragment accordingly
public class BuyFinishedSubscriber {
    final StoreBaseFragment fragment;

    public BuyFinishedSubscriber(StoreBaseFragment fragment) {
        this.fragment = fragment;
    }

    @com.squareup.otto.Subscribe
    public void onFinishedBuyEvent(PurchaseResultEvent purchaseResultEvent) {
        AppLogger.debug("onFinishedBuyEvent: Enter");
        // Unregistering comes first, so later result events no longer reach this instance
        // whichever branch runs.
        BusProvider.getInstance().unregister(this);

        // Cleared in both the cancelled and the bought outcome.
        StoreBaseFragment.pendingPurchaseId = null;

        if (!purchaseResultEvent.isBought()) {
            if (fragment.mBuy != null) {
                fragment.mBuy.setEnabled(true);
            }
            AppLogger.debug("onFinishedBuyEvent: Cancel");
            return;
        }

        fragment.refreshPurchaseState();
        if (fragment.mBuy != null) {
            fragment.mBuy.setText(fragment.getString(R.string.store_buy_button_already_bought));
        }
        AppLogger.debug("onFinishedBuyEvent: Bought!");
    }
}
