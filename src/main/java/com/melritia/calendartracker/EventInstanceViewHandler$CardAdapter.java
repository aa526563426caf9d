/*
 * Adapts a mixed list of logged event instances and upcoming reminders to cards in a RecyclerView.
 * Each item's class and instance type select one of four view types. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the item and calls that holder's own
 * bind method. setItems replaces the whole list and refreshes every card. Ids are stable, and
 * reminder ids are negated to keep them apart from instance ids. When the list uses a
 * GridLayoutManager, a span size lookup built from this adapter is installed.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.HabitEventInstance;
import com.melritia.calendartracker.model.OccurrenceEventInstance;
import com.melritia.calendartracker.model.ValueEventInstance;

import java.util.ArrayList;
import java.util.List;

public class EventInstanceViewHandler$CardAdapter extends RecyclerView.Adapter {

    /**
     * Raw list that mixes EventInstance and Event objects. Anything that is not an EventInstance
     * is cast to Event when bound or asked for its id, so no other kind of object may be added.
     */
    List items = new ArrayList<>();
    private final ThemedActivity activity;

    public EventInstanceViewHandler$CardAdapter(ThemedActivity activity) {
        this.activity = activity;
        // Stable ids let the RecyclerView match items across full refreshes, so getItemId must
        // return the same id for the same item every time.
        setHasStableIds(true);
    }

    public void setItems(List items) {
        // The list is stored by reference, not copied, and the whole adapter is refreshed after
        // the swap.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type strings are compared ignoring case. Anything that matches neither occurrence nor
        // value is treated as a habit, and every non-instance item as a reminder; for example, an
        // instance typed "value" gives 2 and an Event gives 3.
        if (items.get(position) instanceof EventInstance) {
            EventInstance instance = (EventInstance) items.get(position);
            if (instance.getType().equalsIgnoreCase(Event.OCCURRENCE)) {
                return 0;
            } else if (instance.getType().equalsIgnoreCase(Event.VALUE)) {
                return 2;
            } else {
                return 1; // Habit
            }
        } else {
            return 3; // Reminder
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside 0 to 3.
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case 0:
                // Inflated with attachToRoot false, so the RecyclerView attaches the card itself
                // while the parent's layout params still apply.
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.day_detail_card_occurrence, parent, false);
                holder = new EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.day_detail_card_habit, parent, false);
                holder = new EventInstanceViewHandler$CardAdapter$HabitViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.day_detail_card_value, parent, false);
                holder = new EventInstanceViewHandler$CardAdapter$ValueViewHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.day_detail_reminder, parent, false);
                holder = new EventInstanceViewHandler$CardAdapter$ReminderViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the item, so each cast matches the holder that
        // onCreateViewHolder made for the same type.
        switch (getItemViewType(position)) {
            case 0: //OCCURRENCE
                EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder occurrenceHolder = (EventInstanceViewHandler$CardAdapter$OccurrenceViewHolder) holder;
                OccurrenceEventInstance occurrenceInstance = (OccurrenceEventInstance) items
                        .get(position);
                occurrenceHolder.bindOccurrenceInstance(activity, occurrenceInstance);
                break;
            case 1:
                // HABIT
                EventInstanceViewHandler$CardAdapter$HabitViewHolder habitHolder = (EventInstanceViewHandler$CardAdapter$HabitViewHolder) holder;
                HabitEventInstance instance = (HabitEventInstance) items.get(position);
                habitHolder.bindHabitInstance(activity, instance);
                break;
            case 2: // VALUE
                EventInstanceViewHandler$CardAdapter$ValueViewHolder valueHolder = (EventInstanceViewHandler$CardAdapter$ValueViewHolder) holder;
                ValueEventInstance valueInstance = (ValueEventInstance) items.get(position);
                valueHolder.bindValueInstance(activity, valueInstance);
                break;
            case 3:
                EventInstanceViewHandler$CardAdapter$ReminderViewHolder reminderHolder = (EventInstanceViewHandler$CardAdapter$ReminderViewHolder) holder;
                Event event = (Event) items.get(position);
                reminderHolder.bindReminder(activity, event);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when the list is null or empty.
        if (items != null && items.size() > 0) {
            // Instance ids pass through unchanged and event ids are negated, so instance 7 and
            // reminder event 7 get ids 7 and -7.
            if (items.get(position) instanceof EventInstance) {
                return ((EventInstance) items.get(position)).getId();
            } else {
                // Reminders use negated event ids so they don't collide with instance ids
                return ((Event)items.get(position)).getId() * -1;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int ret;
        // A null list, which setItems(null) can store, counts as empty.
        if (items != null) {
            ret = items.size();
        } else {
            ret = 0;
        }
        return ret;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; other layout managers are left as they are.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            gridLayoutManager.setSpanSizeLookup(new SingleSpanSizeLookup(this));
        }
    }


}
