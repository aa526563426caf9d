/*
 * EventListAdapter fills the views once, when it inflates an event row; getView then updates
 * event, text and icon each time the row is reused.
 */
package com.melritia.calendartracker;

import android.widget.ImageView;
import android.widget.TextView;

import com.melritia.calendartracker.model.Event;

/**
 * Tag of an event row in EventListAdapter: its views and the event it shows.
 */
public class EventViewHolder {
    TextView text;
    ImageView icon;
    Event event;
}
