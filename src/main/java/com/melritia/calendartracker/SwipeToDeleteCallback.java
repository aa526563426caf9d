/*
 * Lets a swipe remove a pending event from PendingEventListActivity's adapter list, while onMove
 * returns false so drags never reorder rows. The swiped row's PendingEvent is read from its
 * itemView tag, removed from activity.adapter.events, and the adapter is told the old position.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.melritia.calendartracker.model.PendingEvent;

class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    final PendingEventListActivity activity;

    SwipeToDeleteCallback(PendingEventListActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        PendingEvent event = (PendingEvent) viewHolder.itemView.getTag();

        // An event disappeared
        if (activity.adapter.events != null) {
            // The index is read before removal so notifyItemRemoved gets the old position. An
            // event not found in the list is not removed, and nothing is notified.
            int position = activity.adapter.events.indexOf(event);
            if (activity.adapter.events.remove(event)) {
                activity.adapter.notifyItemRemoved(position);
            }
        }
    }
}
