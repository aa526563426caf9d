/*
 * Confirmation dialog for deleting one event instance. newInstance wraps the instance with
 * Parceler into the arguments, onCreateDialog unwraps it from saved state or those arguments, and
 * the positive button calls delete on it. The negative button has no listener, so it only closes
 * the dialog. onSaveInstanceState stores the current instance under the same key so a recreated
 * fragment gets it back.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.melritia.calendartracker.model.EventInstance;

import org.parceler.Parcels;

public class InstanceDeleteDialogFragment extends android.support.v4.app.DialogFragment implements android.content.DialogInterface.OnClickListener, android.content.DialogInterface.OnShowListener {
    public InstanceDeleteDialogFragment() {
    }

    public static InstanceDeleteDialogFragment newInstance(EventInstance instance) {
        Bundle args = new Bundle();
        args.putParcelable("instance", Parcels.wrap(instance));
        InstanceDeleteDialogFragment f = new InstanceDeleteDialogFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments; both use the "instance" key that
        // newInstance and onSaveInstanceState write.
        if (savedInstanceState != null) {
            instance = Parcels.unwrap(savedInstanceState.getParcelable("instance"));
        } else {
            instance = Parcels.unwrap(getArguments().getParcelable("instance"));
        }

        // The theme wrapper makes the AlertDialog use the app's dialog theme rather than the
        // activity's own.
        android.support.v7.view.ContextThemeWrapper themeContext = new android.support.v7.view.ContextThemeWrapper(getActivity(), CalendarUtils.getDialogTheme());
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(themeContext);
        builder.setTitle(R.string.event_instance_deletion_title)
                .setMessage(R.string.event_instance_deletion_message)
                .setPositiveButton(R.string.yes_delete_event, this)
                .setNegativeButton(R.string.dont_delete_event, null);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("instance", Parcels.wrap(instance));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Called only for the positive button, since it is the only button given this listener.
        instance.delete();
    }

    EventInstance instance;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the fragment to the app's reference watcher once its view has been destroyed.
        CalendarApp.getRefWatcher(CalendarApp.getAppContext()).watch(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        android.support.v7.app.AlertDialog alertDialog = (android.support.v7.app.AlertDialog) dialog;
        // An AlertDialog's buttons only exist once it is shown, which is why the positive button
        // gets its theme "dangerous action" color here and not in onCreateDialog.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(CalendarUtils.resolveThemeAttribute(getActivity(), R.attr.dangerous_action));
    }
}
