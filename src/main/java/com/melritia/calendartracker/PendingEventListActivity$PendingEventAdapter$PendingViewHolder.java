/*
 * Holds the views of one pending-event card and fills them from a PendingEvent. The adapter
 * creates one holder per inflated card and calls bindEvent each time the card is reused for a row.
 */
package com.melritia.calendartracker;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.PendingEvent;

import org.joda.time.format.DateTimeFormat;

public class PendingEventListActivity$PendingEventAdapter$PendingViewHolder extends RecyclerView.ViewHolder {
            public PendingEventListActivity$PendingEventAdapter$PendingViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            @Bind(R.id.icon) ImageView mIcon;
            @Bind(R.id.title) TextView mTitle;
            @Bind(R.id.date) TextView mDate;
            @Bind(R.id.time) TextView mTime;

            public void bindEvent(PendingEvent pendingEvent) {
                Event event = pendingEvent.getEvent();
                // Holders are recycled, so both branches set visibility. A card reused for an
                // event without an icon must hide the image left from the previous event.
                if (event.hasIcon()) {
                    Drawable icon = event.getIcon();
                    mIcon.setImageDrawable(icon);
                    mIcon.setVisibility(View.VISIBLE);
                } else {
                    mIcon.setVisibility(View.GONE);
                }
                CalendarUtils.setTextOrHide(event.getName(), mTitle);
                // Date and time come from the same trigger moment, shown as a long date and a
                // medium time in the default locale's format.
                mDate.setText(pendingEvent.getTriggeredOn().toString(DateTimeFormat.longDate()));
                mTime.setText(pendingEvent.getTriggeredOn().toString(DateTimeFormat.mediumTime()));

            }
        }
