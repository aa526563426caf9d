/*
 * A RecyclerView adapter that lists events, optionally preceded by one add-new row at position 0.
 * Positions map to the events list by subtracting the header count, and item ids come from the
 * events, with -1 for the header, so stable ids can be used. setEvents replaces the list, sorts it
 * with the smart or alphabetical comparator chosen in preferences, and refreshes the views. Row
 * clicks go through EventClickListener to the adapter's listener, and the add-new row uses
 * AddNewClickListener.
 */
package com.melritia.calendartracker;

import android.graphics.drawable.Drawable;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class EventListRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnEventClickListener {
        void onEventClicked(Event event);
    }

    /**
     * Holds one event row; its click listener is created once per holder and reads holder.event
     * when clicked, so it reports whichever event was bound last.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text)
        public TextView mNameTextView;
        @Bind(R.id.icon)
        public ImageView mIcon;

        private View.OnClickListener clickListener;
        public Event event;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clickListener = new EventClickListener(this, EventListRVAdapter.this);
        }

        public void bind(Event event) {
            this.event = event;

            // Set text
            mNameTextView.setText(event.getName());

            // Image
            if (event.hasIcon()) {
                Drawable drawable = event.getIcon();
                mIcon.setImageDrawable(drawable);
                mIcon.setVisibility(View.VISIBLE);
            } else {
                // Clearing the drawable keeps a recycled holder from showing the previous event's
                // icon, and INVISIBLE still keeps the icon's space in the layout.
                mIcon.setImageDrawable(null);
                mIcon.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * The add-new row binds no views; binding only attaches AddNewClickListener.
     */
    class AddNewViewHolder extends RecyclerView.ViewHolder {

        private View.OnClickListener addClickListener;

        public AddNewViewHolder(View itemView) {
            super(itemView);
            addClickListener = new AddNewClickListener(this, EventListRVAdapter.this);
        }

        public void bind() {
            itemView.setOnClickListener(addClickListener);
        }
    }

    // If this is true we'll show an "add new" item at the start
    private final boolean addNewItemShown;

    // Activity that holds this RecyclerView
    final android.support.v7.app.AppCompatActivity activity;

    // Listener used to signal an even was clicked
    OnEventClickListener listener;

    // All events, their order is the order the items will be shown
    List<Event> events = new ArrayList<>();

    // Id of the selected event
    int selectedId = -1;

    EventListRVAdapter(android.support.v7.app.AppCompatActivity activity, boolean addNewShown, OnEventClickListener listener) {
        this.addNewItemShown = addNewShown;
        this.activity = activity;
        this.listener = listener;
        // Stable ids rely on getItemId, which takes each row's id from Event.getId() and uses -1
        // for the add-new row.
        this.setHasStableIds(true);
    }

    // View types: 1 is an event item, 2 is the "add new" item
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Any other view type leaves holder null; getItemViewType only produces 1 and 2.
        switch (viewType) {
        case 1: {
            View eventView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_instance_event_chooser_item_with_icon, parent, false);
            holder = new EventViewHolder(eventView);
            break;
        }

        case 2: {
            View addNewView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_instance_event_chooser_item_add_new, parent, false);
            holder = new AddNewViewHolder(addNewView);
            break;
        }

        }

        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = this.getItemViewType(position);
        switch (type) {
        case 1:
            // With the add-new row shown, position 3 binds events.get(2).
            EventViewHolder eventHolder = (EventViewHolder) holder;
            // Get the header count because an item shifts the item adapter position
            eventHolder.bind(events.get(position - getHeaderCount()));
            break;

        case 2:
            AddNewViewHolder addNewHolder = (AddNewViewHolder) holder;
            addNewHolder.bind();
            break;
        }
    }

    @Override public int getItemCount() {
        // For example, three events with the add-new row shown give four items.
        return events.size() + getHeaderCount();
    }

    private int getHeaderCount() {
        return addNewItemShown ? 1 : 0;
    }

    @Override public int getItemViewType(int position) {
        int viewType = 1;

        // Only position 0 can be the add-new row, and only when addNewItemShown is true.
        if(position == 0 && addNewItemShown) {
            viewType = 2;
        }

        return viewType;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        refreshSelection();
    }

    /**
     * Redraws all rows only when some event has the selected id; an id that matches no event, such
     * as -1, changes nothing on screen.
     */
    void refreshSelection() {
        for (int i = 0; i < events.size(); ++i) {
            if (events.get(i).getId() == selectedId) {
                notifyDataSetChanged();
                return;
            }
        }
    }

    void sortEvents() {
        // Reads the smart_sort_instance_list preference on every call and falls back to smart
        // sorting when it was never set.
        boolean smart = PreferenceManager.getDefaultSharedPreferences(CalendarApp.getInstance()).getBoolean("smart_sort_instance_list", true);
        if (smart) {
            // Collections.sort reorders the list in place, and setEvents stores the caller's list,
            // so the caller sees the new order too.
            Collections.sort(events, new SmartSortComparator(this));
        } else {
            Collections.sort(events, new AlphabeticalComparator(this));
        }
    }

    @Override public long getItemId(int position) {
        if (position == 0 && addNewItemShown) {
            return -1;
        } else {
            // The header count shifts positions back by one when the add-new row is shown.
            return events.get(position - getHeaderCount()).getId();
        }
    }

    public void setEvents(List<Event> events) {
        // The list must be stored before sorting, and sorting must finish before the views are
        // told the data changed.
        this.events = events;
        sortEvents();
        refreshSelection();
        notifyDataSetChanged();
    }

    public void setListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the adapter's listener which event the clicked row shows.
     */
    static class EventClickListener implements View.OnClickListener {
        final EventViewHolder holder;
        final EventListRVAdapter adapter;

        EventClickListener(EventViewHolder holder, EventListRVAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // listener is called without a null check, so it must be set before any row is
            // clicked.
            adapter.listener.onEventClicked(holder.event);
        }
    }
}
