/*
 * Holds the view of a divider row for the instance list adapter, keeping a reference to that
 * adapter and binding no data.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider row between two years of the instance list; it shows nothing of its own.
 */
class DividerViewHolder extends RecyclerView.ViewHolder {
    final EventInstanceViewHandler$EventInstancesAdapter adapter;

    DividerViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
