/*
 * Sends a click on the store buy button to the fragment's onBuy. The debouncing base class drops
 * rapid repeat taps.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreFragmentBuyClickListener extends DebouncingOnClickListener {
    final StoreBaseFragment$$ViewBinder binder;
    final StoreBaseFragment fragment;

    StoreFragmentBuyClickListener(StoreBaseFragment$$ViewBinder binder, StoreBaseFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBuy();
    }
}
