/*
 * Resizes the creation fragment's dialog through CalendarUtils.resizeDialog each time that dialog
 * is shown.
 */
package com.melritia.calendartracker;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

    DialogShowListener(EventInstanceCreationDialogFragment creationFragment) {
        fragment = creationFragment;
    }

    public void onShow(DialogInterface dialog) {
        CalendarUtils.resizeDialog(fragment.getActivity(), fragment.getDialog());
    }

    final EventInstanceCreationDialogFragment fragment;
}
