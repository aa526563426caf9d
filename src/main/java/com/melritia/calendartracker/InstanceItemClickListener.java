/*
 * Handles taps on the creation dialog's list. The row with id 2 opens an event creation dialog and
 * leaves this dialog open. Any other row creates a new instance of the tapped row's event for
 * fragment.dayToCreate, then either opens that instance's edit dialog or, when none is returned,
 * saves it at once, and finally dismisses the creation dialog.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.AdapterView;

import com.melritia.calendartracker.model.EventInstance;

class InstanceItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    InstanceItemClickListener(EventInstanceCreationDialogFragment creationFragment) {
        fragment = creationFragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (id == 2L) {
            EventCreationDialogFragment dialog = EventCreationDialogFragment.newInstance();
            dialog.show(fragment.getFragmentManager(), EventCreationDialogFragment.class.toString());
        } else {
            // Each row view's tag must be an EventViewHolder for this cast to succeed.
            EventViewHolder viewHolder = (EventViewHolder) view.getTag();
            final EventInstance instance = viewHolder.event.getNewInstance(fragment.dayToCreate);

            android.support.v4.app.DialogFragment dialog = EventInstanceViewHandler.createEditionDialog(instance);
            if (dialog != null) {
                dialog.show(fragment.getFragmentManager(), dialog.getClass().toString());
            } else {
                instance.save();
            }
            fragment.dismiss();
        }
    }

    final EventInstanceCreationDialogFragment fragment;
}
