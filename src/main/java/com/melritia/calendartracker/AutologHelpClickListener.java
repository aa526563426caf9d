/*
 * Sends clicks on the autolog help view to the fragment's onAutoLogHelpClicked, with repeat clicks
 * filtered by the debouncing base class.
 */
package com.melritia.calendartracker;

import android.view.View;

/**
 * Forwards clicks to the fragment's onAutoLogHelpClicked.
 */
class AutologHelpClickListener extends butterknife.internal.DebouncingOnClickListener {
    final EventEditionRecurrenceActionDialogFragment$$ViewBinder binder;
    final EventEditionRecurrenceActionDialogFragment fragment;

    AutologHelpClickListener(EventEditionRecurrenceActionDialogFragment$$ViewBinder binder, EventEditionRecurrenceActionDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAutoLogHelpClicked(view);
    }
}
