/*
 * Calls the data selection fragment's onDonePressed on a click; the ButterKnife debouncing base
 * class drops rapid repeat clicks before it invokes doClick.
 */
package com.melritia.calendartracker;

class DoneClickListener extends butterknife.internal.DebouncingOnClickListener {

    public void doClick(android.view.View view)
    {
        fragment.onDonePressed();
    }

    DoneClickListener(EventInstanceListDataSelectionDialogFragment$$ViewBinder viewBinder, EventInstanceListDataSelectionDialogFragment dataSelectionFragment)
    {
        binder = viewBinder;
        fragment = dataSelectionFragment;
    }

    final EventInstanceListDataSelectionDialogFragment$$ViewBinder binder;
    final EventInstanceListDataSelectionDialogFragment fragment;
}
