/*
 * Feeds the pending-event list into the RecyclerView. It inflates a card per row, binds the event
 * at that position and attaches an edit click listener to it. The whole list is swapped through
 * setEvents, which the activity calls from its loader callbacks.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritia.calendartracker.model.PendingEvent;

import java.util.List;

public class PendingEventListActivity$PendingEventAdapter extends RecyclerView.Adapter {
        /**
         * Null before the first load and after a loader reset. getItemCount then reports 0, so
         * onBindViewHolder never reads it while it is null.
         */
        List<PendingEvent> events;
        private final android.support.v7.app.AppCompatActivity context;

        public PendingEventListActivity$PendingEventAdapter(android.support.v7.app.AppCompatActivity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pending_event_card, parent, false);
            return new PendingEventListActivity$PendingEventAdapter$PendingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            PendingEventListActivity$PendingEventAdapter$PendingViewHolder pendingViewHolder =
                    (PendingEventListActivity$PendingEventAdapter$PendingViewHolder)holder;

            PendingEvent pendingEvent = events.get(position);
            pendingViewHolder.bindEvent(pendingEvent);
            // A new listener is made on each bind so it captures this row's event and not one from
            // the holder's earlier position.
            pendingViewHolder.itemView.setOnClickListener(new PendingEventEditClickListener(this, context, this, events, pendingEvent));
            // The tag lets code that has only the row view find the event it shows.
            holder.itemView.setTag(pendingEvent);
        }

        @Override
        public int getItemCount() {
            return events == null ? 0 : events.size();
        }

        public void setEvents(List<PendingEvent> events) {
            this.events = events;
            notifyDataSetChanged();
        }
    }
