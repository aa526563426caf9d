/*
 * Runs each time the event edition dialog is shown. It resizes the dialog first, so the listener's
 * onFragmentReady sees the final size; a null listener is skipped.
 */
package com.melritia.calendartracker;

import android.content.DialogInterface;

/**
 * Sizes the event edition dialog once shown, then tells its listener it is ready.
 */
class EventEditionShowListener implements DialogInterface.OnShowListener {
    private final EventEditionDialogFragment fragment;

    EventEditionShowListener(EventEditionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        CalendarUtils.resizeDialog(fragment.getActivity(), fragment.getDialog());
        if (fragment.listener != null) {
            fragment.listener.onFragmentReady(fragment);
        }
    }
}
