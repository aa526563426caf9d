/*
 * Store page for the power user pack. It overrides StoreBaseFragment's hooks for the layout
 * resource, product id and purchase state. It also makes links in its summary text respond to
 * taps.
 */
package com.melritia.calendartracker;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class StorePowerUserPackFragment extends StoreBaseFragment {

    public StorePowerUserPackFragment() {
    }

    @Bind(R.id.summary)
    TextView mSummary;

    @Override
    protected int getLayoutResId() {
        return R.layout.store_power_user_pack_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view, and binding afterwards fills both the inherited
        // view fields and mSummary through this class's binder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // LinkMovementMethod lets links inside the summary text respond to taps.
        mSummary.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super.onDestroyView, while the fields still point at live views.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected String getProductId() {
        return "power_user_pack";
    }

    @Override
    protected boolean isPurchased() {
        return DialogUtils.isPowerUserPackUnlocked();
    }

    @Override
    protected void refreshPurchaseState() {
        // Records the pack as unlocked through DialogUtils.
        DialogUtils.setPowerUserPackUnlocked(true);
    }
}
