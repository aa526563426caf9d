package com.melritia.calendartracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritia.calendartracker.AppLogger;

/**
 * The base class for buying a specific product of this app
 */
public abstract class StoreBaseFragment extends Fragment {

    @Bind(R.id.buy) Button mBuy;
    /**
     * This is static so the product being bought outlives this fragment's view. It is compared
     * case-insensitively with getProductId.
     */
    static String pendingPurchaseId;
    /** The subscriber this view registered for the purchase result; onDestroyView unregisters it. */
    private BuyFinishedSubscriber buyFinishedSubscriber;
    protected abstract void refreshPurchaseState();
    protected abstract int getLayoutResId();
    protected abstract boolean isPurchased();
    protected abstract String getProductId();

    /**
     * True only when the pending purchase is for this fragment's product.
     */
    private boolean isPendingPurchase() {
        return (pendingPurchaseId != null && pendingPurchaseId.equalsIgnoreCase(getProductId()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.debug("onCreateView: ");
        // Inflation uses the dialog theme regardless of the inflater passed in.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        LayoutInflater themedInflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = themedInflater.inflate(getLayoutResId(), container, false);
        // The host is the main screen or StoreActivity, each of which tells whether billing is ready.
        ButterKnife.bind(this, v);
        // Buy won't make sense if it has been purchased already
        // Update the button to the right status if this setting has been already purchased
        // Also The button should be disabled if the billing is not ready
        if (isPurchased() || !(getActivity() instanceof StoreActivity ? ((StoreActivity)getActivity()).isBillingAvailable() : ((CalendarActivity)getActivity()).isBillingReady())) {
            mBuy.setEnabled(false);
            if (isPurchased()) {
                mBuy.setText(getString(R.string.store_buy_button_already_bought));
            } else {
                mBuy.setText(getString(R.string.store_buy_button_unavailable));
            }
        }

        // A view recreated while its product is still being bought subscribes again so it receives
        // the purchase result.
        if (isPendingPurchase()) {
            buyFinishedSubscriber = new BuyFinishedSubscriber(this);
            EventBus.getDefault().register(buyFinishedSubscriber);
        }

        return v;
    }

    @OnClick(R.id.buy)
    public void onBuy() {
        AppLogger.debug("onBuy: Enter");
        // The button is disabled at once so a second tap cannot start another purchase.
        mBuy.setEnabled(false);
        AppLogger.debug("onBuy: " + mBuy.isEnabled());
        // The subscriber is registered and the id is set before the request is posted, so a result
        // arriving immediately finds both in place.
        buyFinishedSubscriber = new BuyFinishedSubscriber(this);
        EventBus.getDefault().register(buyFinishedSubscriber);
        pendingPurchaseId = getProductId();
        // Ok now perform the buy
        EventBus.getDefault().post(new LabelHolder(getProductId()));
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
        if (isPendingPurchase()) {
            EventBus.getDefault().unregister(buyFinishedSubscriber);
        }
        super.onDestroyView();
    }
}
