/*
 * Shows a themed yes or no alert for the event passed in the arguments. Yes calls event.delete,
 * and onShow colours the yes button with the theme's dangerous-action colour.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.melritia.calendartracker.model.Event;

import org.parceler.Parcels;

/**
 * Asks before deleting an event that has instances; yes deletes the event and, with it, its
 * instances. Built like InstanceDeleteDialogFragment.
 */
public class DeleteEventDialogFragment extends android.support.v4.app.DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    Event event;

    public static DeleteEventDialogFragment newInstance(Event event) {
        Bundle args = new Bundle();
        args.putParcelable("event", Parcels.wrap(event));
        DeleteEventDialogFragment f = new DeleteEventDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored from the arguments, which are kept when the fragment is recreated.
        event = Parcels.unwrap(getArguments().getParcelable("event"));
        android.support.v7.view.ContextThemeWrapper themeContext = new android.support.v7.view.ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        // Only the positive button has a listener, this fragment; the negative button just closes
        // the dialog.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(themeContext)
                .setTitle(R.string.event_deletion_title)
                .setMessage(R.string.event_deletion_message)
                .setPositiveButton(R.string.yes_delete_event, this)
                .setNegativeButton(R.string.dont_delete_event, null)
                .create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reached only from the positive button, because it is the only button with this listener.
        event.delete();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.dangerous_action));
    }
}
