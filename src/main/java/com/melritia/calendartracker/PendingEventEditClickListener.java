/*
 * Turns a pending event into a saved EventInstance dated to the day it triggered, then removes the
 * pending event from the list. If EventInstanceViewHandler supplies an edit dialog, the listener
 * registers on the EventBus and shows the dialog. Each later ValueOption post checks whether the
 * instance was saved; once it was, the listener unregisters and removes the row. Cancelling the
 * dialog only unregisters. When there is no dialog, the instance is saved at once and the row
 * removed through the inherited click handler.
 */
package com.melritia.calendartracker;

import android.view.View;

import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.PendingEvent;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class PendingEventEditClickListener extends PendingEventRemoveClickListener implements DialogCancelListener {
    final PendingEventListActivity$PendingEventAdapter outerAdapter;
    private final android.support.v7.app.AppCompatActivity activity;
    /**
     * Set on each click and read by onSomethingSaved to tell whether the dialog saved it.
     */
    private EventInstance eventInstance;

    public PendingEventEditClickListener(
            PendingEventListActivity$PendingEventAdapter outerAdapter,
            android.support.v7.app.AppCompatActivity activity,
            PendingEventListActivity$PendingEventAdapter adapter,
            List events,
            PendingEvent event) {
        super(adapter, events, event);
        this.outerAdapter = outerAdapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = event.getTriggeredOn().toDateTime().toCalendar(Locale.getDefault());
        CalendarUtils.clearTime(calendar);

        this.eventInstance = this.event.getEvent().getNewInstance(calendar);
        final CancelableDialogFragment fragment = EventInstanceViewHandler.createEditionDialog(this.eventInstance);
        // A null fragment means no edit dialog is used, so the branch below saves the instance
        // directly.
        if (fragment != null) {
            // Registering before showing the dialog makes sure the save post is received. Either
            // the save or the cancel path undoes the registration.
            EventBus.getDefault().register(this);
            fragment.setListener(this);
            fragment.show(this.activity.getSupportFragmentManager(), fragment.getClass().toString());
        } else {
            this.eventInstance.save();
            super.onClick(v);
        }
    }

    @com.squareup.otto.Subscribe
    public void onSomethingSaved(ValueOption valueOption) {
        // Runs on every ValueOption post. Until the instance reports saved, the listener stays
        // registered and the row stays in the list.
        if (eventInstance.isSaved()) {
            EventBus.getDefault().unregister(this);
            this.removeEvent();
        }
    }

    @Override
    public void onDialogCancelled(CancelableDialogFragment fragment) {
        // Cancelling leaves the pending event in the list.
        EventBus.getDefault().unregister(this);
    }
}
