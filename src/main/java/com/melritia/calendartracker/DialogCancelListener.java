/*
 * Lets a listener implement only onDialogCancelled. The default onDismissed casts the dialog and
 * forwards it, and it throws ClassCastException if the dialog is not a CancelableDialogFragment.
 */
package com.melritia.calendartracker;

/**
 * Told when an instance edition dialog is cancelled: the DismissListener of its base,
 * DialogForCreationCallback, under the dialog's own type.
 */
interface DialogCancelListener extends DialogForCreationCallback.DismissListener {
    void onDialogCancelled(CancelableDialogFragment fragment);

    @Override
    default void onDismissed(DialogForCreationCallback dialog) {
        onDialogCancelled((CancelableDialogFragment) dialog);
    }
}
