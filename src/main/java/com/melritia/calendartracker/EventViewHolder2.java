/*
 * Caches an event row's text and icon views and the Event it shows. It is stored as the row's tag,
 * so a recycled row skips findViewById.
 */
package com.melritia.calendartracker;

import android.widget.ImageView;
import android.widget.TextView;

import com.melritia.calendartracker.model.Event;

public class EventViewHolder2 {
    final NavigationListAdapter adapter;
    TextView text;
    ImageView icon;
    Event event;

    public EventViewHolder2(NavigationListAdapter adapter) {
        this.adapter = adapter;
    }
}
