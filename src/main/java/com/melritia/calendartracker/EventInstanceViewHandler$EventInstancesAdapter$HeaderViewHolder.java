/*
 * Holds the text view of a year header row in the instance list. The adapter writes the year into
 * mTitle directly when binding, since this holder has no bind method of its own.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

class EventInstanceViewHandler$EventInstancesAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    final EventInstanceViewHandler$EventInstancesAdapter adapter;
    @Bind(R.id.text)
    TextView mTitle;

    public EventInstanceViewHandler$EventInstancesAdapter$HeaderViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter,
                                   View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
