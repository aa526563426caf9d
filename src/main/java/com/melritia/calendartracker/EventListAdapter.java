/*
 * Adapter for a ListView of events, with an optional fixed "add new" row at position 0 that moves
 * every event down one place. setEvents replaces and sorts the list. getView builds either the
 * add-new row or an event row, and an event row reuses the holder kept in the view's tag.
 */
package com.melritia.calendartracker;

import android.app.Activity;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritia.calendartracker.model.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ListView twin of EventListRVAdapter: events with an optional "add new" row first. The
 * "add new" row has id 2 and event rows id 1, the view types of EventListRVAdapter; event rows are
 * tagged with an EventViewHolder.
 */
class EventListAdapter extends BaseAdapter {
    private final Activity activity;
    private final boolean addNewItemShown;
    List<Event> events = new ArrayList<>();
    int selectedId = -1;

    EventListAdapter(Activity activity, boolean addNewShown) {
        this.activity = activity;
        this.addNewItemShown = addNewShown;
    }

    /**
     * Number of rows before the first event: 1 when the add-new row is shown, 0 otherwise.
     */
    private int getHeaderCount() {
        return addNewItemShown ? 1 : 0;
    }

    @Override
    public int getCount() {
        return events.size() + getHeaderCount();
    }

    @Override
    public Object getItem(int position) {
        // The add-new row has no item, so it gives null. Event rows subtract the header: with the
        // row shown, position 3 is events.get(2).
        return isAddNew(position) ? null : events.get(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        return isAddNew(position) ? 2 : 1;
    }

    private boolean isAddNew(int position) {
        return position == 0 && addNewItemShown;
    }

    /**
     * Two view types mean the ListView never hands an add-new view to an event row or the reverse;
     * getView depends on this when it reuses convertView and casts its tag.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddNew(position) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The add-new row has fixed content, so a recycled view needs no rebinding.
        if (isAddNew(position)) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.event_instance_event_chooser_item_add_new, parent, false);
            }
            return convertView;
        }
        EventViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.event_instance_event_chooser_item_with_icon, parent, false);
            holder = new EventViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }
        Event event = events.get(position - getHeaderCount());
        holder.event = event;
        holder.text.setText(event.getName());
        // Both branches set the drawable and the visibility, because a recycled row may still show
        // the previous event's icon. INVISIBLE keeps the icon's space, so names stay aligned.
        if (event.hasIcon()) {
            holder.icon.setImageDrawable(event.getIcon());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Sorted as the "smart_sort_instance_list" preference says, like EventListRVAdapter.
     */
    public void setEvents(List<Event> events) {
        // The list is kept, not copied, and then sorted in place, so the caller's list is
        // reordered too.
        this.events = events;
        boolean smart = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("smart_sort_instance_list", true);
        if (smart) {
            Collections.sort(events, new SmartSortComparator(this));
        } else {
            Collections.sort(events, new AlphabeticalComparator(this));
        }
        notifyDataSetChanged();
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
