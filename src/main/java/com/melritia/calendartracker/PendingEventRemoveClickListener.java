/*
 * Removes its PendingEvent from the shared list on click and tells the RecyclerView adapter which
 * position went away. Subclasses call removeEvent after their own work, such as saving an instance
 * first.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melritia.calendartracker.model.PendingEvent;

import java.util.List;

class PendingEventRemoveClickListener implements View.OnClickListener {
    PendingEvent event;
    List events;
    RecyclerView.Adapter adapter;

    public PendingEventRemoveClickListener(PendingEventListActivity$PendingEventAdapter adapter,
                                           List events,
                                           PendingEvent event) {
        this.adapter = adapter;
        this.events = events;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        this.removeEvent();
    }

    protected void removeEvent() {
        // The index is read before removal because notifyItemRemoved needs the old position. If
        // the event is already gone, remove returns false and nothing is notified, so a second
        // call does nothing.
        int position = events.indexOf(event);
        if (events.remove(event)) {
            this.adapter.notifyItemRemoved(position);
        }
    }
}
