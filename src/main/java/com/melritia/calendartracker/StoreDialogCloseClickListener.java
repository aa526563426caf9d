/*
 * Forwards a click on the store dialog's close view to the fragment's onCloseButton. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.melritia.calendartracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreDialogCloseClickListener extends DebouncingOnClickListener {
    final StoreDialogFragment$$ViewBinder binder;
    final StoreDialogFragment fragment;

    StoreDialogCloseClickListener(StoreDialogFragment$$ViewBinder binder, StoreDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCloseButton();
    }
}
