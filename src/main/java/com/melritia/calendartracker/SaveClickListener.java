/*
 * Calls the data selection fragment's onSavePressed on a click; the ButterKnife debouncing base
 * class drops rapid repeat clicks before it invokes doClick.
 */
package com.melritia.calendartracker;

class SaveClickListener extends butterknife.internal.DebouncingOnClickListener {

    public void doClick(android.view.View view)
    {
        fragment.onSavePressed();
    }

    SaveClickListener(EventInstanceListDataSelectionDialogFragment$$ViewBinder binder, EventInstanceListDataSelectionDialogFragment fragment)
    {
        this.binder = binder;
        this.fragment = fragment;
    }

    final EventInstanceListDataSelectionDialogFragment$$ViewBinder binder;
    final EventInstanceListDataSelectionDialogFragment fragment;
}
