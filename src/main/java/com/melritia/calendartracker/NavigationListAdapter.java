/*
 * Builds one list of rows in this order: a calendar row, a separator, a blank row, the pending
 * items, a second separator, an events header, then the events. Both lists are sorted by name when
 * set. setPendingItems moves separatorPosition and headerPosition, so getItem, isPendingPosition,
 * isEventPosition and getView agree on where each block starts. getView reuses a recycled view
 * only when its id matches the row type, and event rows keep an EventViewHolder2 in the view's
 * tag. When both lists are empty the adapter reports no rows at all.
 */
package com.melritia.calendartracker;

import android.content.Context;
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

class NavigationListAdapter extends BaseAdapter {
    private final Context context;

    // Important! If you change the positions, all the position logic below has to change accordingly!
    private final static int COMMON_NAV_ITEMS_COUNT = 5;
    /**
     * Starts at 3, which matches an empty pending list, and is recomputed only in setPendingItems.
     */
    int separatorPosition = 3;
    /**
     * Always one past separatorPosition; the first event sits right after it.
     */
    int headerPosition = separatorPosition + 1;
    List pendingItems = new ArrayList<>();
    List events = new ArrayList<>();

    public void setPendingItems(List pendingItems) {
        this.pendingItems = pendingItems;
        // Sorts the caller's list in place, since the field keeps the same reference.
        Collections.sort(this.pendingItems, new ItemNameComparator(this));
        // The calendar, the first separator and the blank space come before the pending items
        this.separatorPosition = pendingItems.size() + 2 + 1;
        // Example: with 2 pending items the separator is at 5, the header at 6, and events start
        // at 7.
        this.headerPosition = separatorPosition + 1;

        notifyDataSetChanged();
    }

    public void setEvents(List events) {
        // Event count doesn't shift any fixed position, so only a refresh is needed here, with no
        // recompute.
        this.events = events;
        Collections.sort(this.events, new EventNameComparator(this));
        notifyDataSetChanged();
    }

    /**
     * Inflates the header and event row layouts in getView.
     */
    private final LayoutInflater inflater;

    public NavigationListAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * @return 0 if both items and events are empty, otherwise the amount of items + 5 fixed rows
     * (calendar, two separators, blank space and the events header)
     */
    @Override
    public int getCount() {
        // Example: 2 pending items and 3 events give 5 + 2 + 3 = 10 rows. With 0 pending and 1
        // event there are 6 rows.
        return pendingItems.size() == 0 && events.size() == 0 ? 0 : COMMON_NAV_ITEMS_COUNT + pendingItems.size() + events.size();
    }

    @Override
    public Object getItem(int position) {
        // Maps a row to its list index. Events use position - headerPosition - 1, and pending
        // items use position - 3. With 2 pending items, row 7 is event 0 and row 4 is pending item
        // 1. Fixed rows return null.
        return isEventPosition(position) ? events.get(position - headerPosition - 1)
                : isPendingPosition(position) ? pendingItems.get(position - 2 - 1)
                : null;
    }

    /**
     * Has no upper bound, so it relies on callers staying below getCount.
     */
    public boolean isEventPosition(int position) {
        return position > headerPosition;
    }

    public boolean isPendingPosition(int position) {
        // Pending rows lie strictly between the blank row (2) and separatorPosition. With an empty
        // pending list, separatorPosition is 3, so no row qualifies.
        return !isEventPosition(position)
                && position > 2
                && position < separatorPosition;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch reuses convertView only when its id matches that row type. Otherwise it
        // builds a fresh view, an empty View for the calendar and separator rows.
        if (position == 0) { // Calendar View
            convertView = convertView != null && convertView.getId() == R.id.navigation_calendar_item ? convertView : new View(context);
        } else if (position == 1 // First separator
                || position == separatorPosition) { // Second separator (the one signaling events)
            convertView = convertView != null && convertView.getId() == R.id.separator ? convertView : new View(context);
        } else if (position == 2 // Blank space
                || position == headerPosition) { // Events header
            // The blank row always gets a new empty View, so a recycled view is never reused for
            // it.
            if (position == 2) {
                convertView = new View(context);
            } else {
                // The header title is set again on each bind, whether the view was reused or
                // freshly inflated.
                convertView = convertView != null && convertView.getId() == R.id.header ? convertView : inflater.inflate(R.layout.navigation_item_header, null);
                ((TextView) convertView.findViewById(R.id.text)).setText(R.string.event_list_view_title);
                convertView.setEnabled(false);
            }
        } else if (isEventPosition(position)) { // Events
            EventViewHolder2 holder;
            // A recycled event row is recognized by its id and already carries its holder in the
            // tag. Otherwise the layout is inflated and the holder is built once and stored as the
            // tag.
            if (convertView != null && convertView.getId() == R.id.event_nav_content) {
                holder = (EventViewHolder2) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.navigation_item_event, null);
                holder = new EventViewHolder2(this);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            }
            holder.event = (Event) getItem(position);
            holder.text.setText(holder.event.getName());
            // Without an icon the drawable is cleared and the view set to GONE, so a recycled row
            // doesn't keep a previous event's icon.
            if (holder.event.hasIcon()) {
                holder.icon.setImageDrawable(holder.event.getIcon());
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setImageDrawable(null);
                holder.icon.setVisibility(View.GONE);
            }
        } else if (isPendingPosition(position)) { // Pending assigning elements
            // Pending rows are drawn as an empty View.
            convertView = new View(context);
        }
        return convertView;
    }

    /**
     * Returns the stored list itself. Changes made through it skip sorting and
     * notifyDataSetChanged.
     */
    public List getEvents() {
        return events;
    }

    /**
     * Returns the stored list itself. Changing its size this way doesn't move separatorPosition or
     * headerPosition.
     */
    public List getPendingItems() {
        return pendingItems;
    }
}
