/*
 * Base for dialogs that edit one event instance, which is passed in as a Parceler-wrapped
 * argument. onCreateDialog unwraps the instance, inflates the subclass layout in the dialog theme,
 * lets the base bind the date and time views, fills the shared note field and then calls
 * showInstance. Done is wired in onShow, so a click runs readInstance first. The dialog closes
 * only when that returns true, after the trimmed note is stored and the instance is passed to
 * saveToEvent.
 */
package com.melritia.calendartracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melritia.calendartracker.model.EventInstance;

import org.parceler.Parcels;

/**
 * Edits one instance: its date and time (DialogForCreationCallback), its note and what its type
 * adds. Done saves it unless the type's fields refuse; cancel tells the listener.
 */
public abstract class CancelableDialogFragment extends DialogForCreationCallback implements DialogInterface.OnShowListener, View.OnClickListener {
    EventInstance instance;
    private TextView mNote;

    /**
     * Generic, so a subclass factory gets back its own type. The instance is kept in the arguments
     * under the key "instance".
     */
    static <T extends CancelableDialogFragment> T withInstance(T dialog, EventInstance instance) {
        Bundle args = new Bundle();
        args.putParcelable("instance", Parcels.wrap(instance));
        dialog.setArguments(args);
        return dialog;
    }

    abstract int getLayoutId();

    /** Shows the type's own fields of the instance. */
    abstract void showInstance(View view);

    /** Reads the type's own fields into the instance; false when they refuse. */
    abstract boolean readInstance();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read before any view is bound, because bindViews, the note and showInstance all use it.
        instance = Parcels.unwrap(getArguments().getParcelable("instance"));
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), ThemeUtils.getDialogTheme());
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(getLayoutId(), null);
        // Base views are bound before showInstance, so subclass fields are filled after the shared
        // ones.
        bindViews(view, instance);
        mNote = (TextView) view.findViewById(R.id.event_instance_note);
        mNote.setText(instance.getNote());
        showInstance(view);

        // The positive button has no builder listener. Its handler is attached in onShow, once the
        // button exists.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(createTitleView(inflater, instance))
                .setView(view)
                .setPositiveButton(R.string.done_button, null)
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel rather than dismiss, so the cancel path runs and the listener is
                        // told.
                        dialog.cancel();
                    }
                })
                .create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Done is handled here so that a refused value keeps the dialog open.
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When readInstance refuses, nothing is saved and the dialog stays open for correction.
        if (readInstance()) {
            String note = mNote.getText().toString().trim();
            // A note of only spaces trims to empty and is stored as null, so a blank note is never
            // saved as text.
            instance.setNote(note.isEmpty() ? null : note);
            // The dialog is dismissed only after saveToEvent returns.
            saveToEvent(instance);
            dismiss();
        }
    }
}
