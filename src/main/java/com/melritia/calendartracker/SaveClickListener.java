package com.melritia.calendartracker;

/**
 * Debouncing collapses taps in quick succession, so onSavePressed is not triggered again by a
 * rapid double tap.
 */
class SaveClickListener extends butterknife.internal.DebouncingOnClickListener {

    public void doClick(android.view.View view)
    {
        fragment.onSavePressed();
    }

    SaveClickListener(EventInstanceListDataSelectionDialogFragment$$ViewBinder viewbinder, EventInstanceListDataSelectionDialogFragment instancelistdataselectiondialogfragment)
    {
        binder = viewbinder;
        fragment = instancelistdataselectiondialogfragment;
    }

    final EventInstanceListDataSelectionDialogFragment$$ViewBinder binder;
    final EventInstanceListDataSelectionDialogFragment fragment;
}
