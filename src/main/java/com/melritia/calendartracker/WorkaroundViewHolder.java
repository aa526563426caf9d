/*
 * Wraps the given view unchanged and keeps the adapter passed in; it binds no data.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A placeholder row shown when there are no instances of the instance list; it shows nothing of its own.
 */
class WorkaroundViewHolder extends RecyclerView.ViewHolder {
    final EventInstanceViewHandler$EventInstancesAdapter adapter;

    WorkaroundViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
