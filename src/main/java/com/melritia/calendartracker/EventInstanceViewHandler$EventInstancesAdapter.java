/*
 * Lists all instances of one event in date order, grouped by year, for a RecyclerView.
 * setInstances sorts a copy of the instances, takes the event type from the first one, and builds
 * a flat row list of year header strings, separator strings and instances. For value events it
 * also builds a number format using the largest decimal scale found. getItemViewType reads each
 * row's class and prefix to choose header, divider, instance, or a placeholder shown when there
 * are no rows, and getItemId derives a stable id for each kind. Instance rows share click,
 * long-click and menu listeners created once in the constructor.
 */
package com.melritia.calendartracker;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.ValueEventInstance;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EventInstanceViewHandler$EventInstancesAdapter extends RecyclerView.Adapter {

    /**
     * Event type of the listed instances, set by setInstances from the first instance. The
     * instance layout depends on it, so all instances in one list are taken to share a type.
     */
    String type;
    /**
     * Month name and two-digit day with no year, since the year header above the rows carries the
     * year.
     */
    final DateFormat dateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
    /**
     * Flat row list: a year string for each header, "_SEPARATOR_" plus a year for each divider,
     * and EventInstance objects.
     */
    List rows = new ArrayList<>();
    EventInstance selectedInstance = null;
    /**
     * Built only when the list holds value instances; it stays null until then.
     */
    DecimalFormat valueFormat;
    final FragmentActivity fragmentActivity;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    PopupMenu.OnMenuItemClickListener menuItemListener;

    public EventInstanceViewHandler$EventInstancesAdapter(FragmentActivity fragmentActivity) {
        // Dates are rendered in UTC rather than the device zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.fragmentActivity = fragmentActivity;
        longClickListener = new EventLongClickListener(this, fragmentActivity);
        clickListener = new InstanceClickListener(this, fragmentActivity);
        menuItemListener = new InstanceMenuItemListener(this, fragmentActivity);


        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 0: // Header
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_instance_list_item_header, parent, false);
                return new EventInstanceViewHandler$EventInstancesAdapter$HeaderViewHolder(this, v);
            case 1: // Divider
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_instance_list_item_divider, parent, false);
                return new DividerViewHolder(this, v);
            case 2:
                // Instance rows choose layout and holder from the list type. An instance row
                // exists only after setInstances has set type, so the switch never sees it null.
                switch (type) {
                    case Event.HABIT:
                        v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.event_instance_list_item_habit, parent, false);
                        // Listeners are attached once when each view is created, not on every
                        // bind; the tag set in onBindViewHolder holds the instance the view
                        // currently shows.
                        v.setOnClickListener(clickListener);
                        v.setOnLongClickListener(longClickListener);
                        return new EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder(this, v);
                    case Event.OCCURRENCE:
                        v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.event_instance_list_item_occurrence, parent, false);
                        v.setOnClickListener(clickListener);
                        v.setOnLongClickListener(longClickListener);
                        return new EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder(this, v);
                    case Event.VALUE:
                        v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.event_instance_list_item_value, parent, false);
                        v.setOnClickListener(clickListener);
                        v.setOnLongClickListener(longClickListener);
                        return new EventInstanceViewHandler$EventInstancesAdapter$ValueViewHolder(this, v);
                    default:
                        return null;
                }
            case 3: // Workaround
                // Placeholder row used only when the list is empty, paired with getItemCount
                // reporting one item.
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_instance_list_item_workaround, parent, false);
                return new WorkaroundViewHolder(this, v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: // Header
                String header = (String) rows.get(position);
                ((EventInstanceViewHandler$EventInstancesAdapter$HeaderViewHolder) holder).mTitle.setText(header);
                break;
            case 2:
                EventInstance instance = (EventInstance) rows.get(position);
                switch (type) {
                    case Event.HABIT:
                        ((EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder) holder).bindInstance(instance);
                        break;
                    case Event.OCCURRENCE:
                        ((EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder) holder).bindInstance(instance);
                        break;
                    case Event.VALUE:
                        ((EventInstanceViewHandler$EventInstancesAdapter$ValueViewHolder) holder).bindInstance(instance);
                        break;
                }
                // The tag is refreshed on every bind, so after recycling it holds the instance now
                // shown.
                holder.itemView.setTag(instance);
                break;
            case 1: // Divider
                break;
            default: // Do Nothing
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row appears.
        return rows.size() > 0 ? rows.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && rows.size() == 0) { // Single placeholder row when there are no instances
            return 3; // Workaround
        }
        Object row = rows.get(position);
        if (row instanceof String) {
            // Both headers and dividers are strings, so the separator prefix is checked first, and
            // any other string is a header.
            if (((String) row).startsWith("_SEPARATOR_")) {
                return 1; // Divider
            } else {
                return 0; // Header
            }
        }
        return 2; // Instance
    }

    @Override
    public long getItemId(int position) {
        switch (getItemViewType(position)) {
            case 0: // Header
                // Header ids are the year plus Integer.MAX_VALUE, computed in long after the cast,
                // so "2015" gives 2147485662 with no int overflow.
                return (long) Integer.valueOf((String) rows.get(position)) + Integer.MAX_VALUE;
            case 1: // Divider
                // Divider ids add a further 10000, so "_SEPARATOR_2015" gives 2147495662 and stays
                // apart from the header for the same year.
                return (long) Integer.valueOf(((String) rows.get(position)).substring("_SEPARATOR_".length()))
                        + ((long) Integer.MAX_VALUE) + 10000L;
            case 2: // Instance
                return ((EventInstance) rows.get(position)).getId();
            case 3: // Workaround
                // Fixed id 50000 past Integer.MAX_VALUE, above any divider id for a year below
                // 40000.
                return ((long) Integer.MAX_VALUE) + 50000L;
        }
        return super.getItemId(position);
    }

    public void setInstances(List instances) {
        int maxDecimalPlaces = 0;
        if (instances != null && instances.size() > 0) {

            // Sorting a copy leaves the caller's list in its original order.
            List<EventInstance> instanceList = new ArrayList<>();
            instanceList.addAll(instances);
            Collections.sort(instanceList, new InstanceDateComparator(this));
            // The type is taken from the first sorted instance alone.
            type = instanceList.get(0).getEvent().getType();

            rows.clear();
            // Starts at a value no Calendar year equals, so the first instance always opens a
            // header.
            int currentYear = Integer.MAX_VALUE;
            // Rows: a year header before each year's instances, with a separator between years
            for (EventInstance instance : instanceList) {
                Calendar cal = instance.getDate();
                int year = cal.get(Calendar.YEAR);
                if (year != currentYear) {
                    // No separator precedes the first header. Instances from 2014 and 2015 give
                    // the rows "2014", the 2014 instances, "_SEPARATOR_2015", "2015", then the
                    // 2015 instances.
                    if (rows.size() > 0 ) {
                        rows.add("_SEPARATOR_" + Integer.toString(year));
                    }
                    rows.add(Integer.toString(year));
                }
                rows.add(instance);
                if (type.equalsIgnoreCase(Event.VALUE)) {
                    // BigDecimal scale counts digits after the point: 1.5 has scale 1 and 3.25
                    // scale 2, so maxDecimalPlaces ends at 2.
                    if (((ValueEventInstance) instance).getValue().scale() > maxDecimalPlaces) {
                        maxDecimalPlaces = ((ValueEventInstance) instance).getValue().scale();
                    }
                }
                currentYear = year;
            }
            if (type.equalsIgnoreCase(Event.VALUE)) {
                valueFormat = new DecimalFormat();
                // Minimum and maximum fraction digits are equal, so every value shows exactly
                // maxDecimalPlaces digits.
                valueFormat.setMinimumFractionDigits(maxDecimalPlaces);
                valueFormat.setMaximumFractionDigits(maxDecimalPlaces);
            }

        } else {
            // A null or empty input swaps in a fresh empty list, while type and valueFormat keep
            // their values from the last non-empty call.
            rows = new ArrayList<>();
        }
        // Refreshes all rows; stable ids let the RecyclerView match rows across the refresh.
        notifyDataSetChanged();
    }
}
