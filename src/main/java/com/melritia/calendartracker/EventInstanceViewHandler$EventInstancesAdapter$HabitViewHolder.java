/*
 * Shows a habit instance as a list row whose icon reflects its status, on top of the shared date,
 * note and logged-on fields.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.HabitEventInstance;

class EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder extends EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder {
    @Bind(R.id.icon)
    ImageView mIcon;

    public EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter,
                                                                           View view) {
        super(adapter, view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindInstance(EventInstance instance) {
        super.bindInstance(instance);
        // The cast holds because the adapter creates this holder only when the list type is habit.
        // The icon comes from statusIcon, with the adapter's activity as the theme context.
        mIcon.setImageDrawable(EventInstanceViewHandler.statusIcon(adapter.fragmentActivity, ((HabitEventInstance) instance).getStatus()));
    }
}
