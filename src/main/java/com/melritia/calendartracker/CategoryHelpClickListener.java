/*
 * Sends clicks on the category help view to the fragment's onHelpClicked, with repeat clicks
 * filtered by the debouncing base class.
 */
package com.melritia.calendartracker;

import android.view.View;

/**
 * Forwards clicks to the fragment's onHelpClicked.
 */
class CategoryHelpClickListener extends butterknife.internal.DebouncingOnClickListener {
    final EventEditionCategoryDialogFragment$$ViewBinder binder;
    final EventEditionCategoryDialogFragment fragment;

    CategoryHelpClickListener(EventEditionCategoryDialogFragment$$ViewBinder binder, EventEditionCategoryDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onHelpClicked(view);
    }
}
