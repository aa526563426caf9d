package com.melritia.calendartracker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.HabitEventInstance;

class EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder extends EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder {
    @Bind(R.id.icon)
    ImageView mIcon;
    final EventInstanceViewHandler$EventInstancesAdapter adapter2;

    public EventInstanceViewHandler$EventInstancesAdapter$HabitViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter,
                                                                           View view) {
        super(adapter, view);
        adapter2 = adapter;
        ButterKnife.bind(this, view);
    }

    /**
     * Sets the themed status icon for the habit's status. The cast means only habit instances may
     * reach this holder.
     */
    @Override
    public void bindInstance(EventInstance instance) {
        super.bindInstance(instance);
        Drawable iconDone = EventInstanceViewHandler.statusIcon(adapter2.fragmentActivity, ((HabitEventInstance) instance).getStatus());
        mIcon.setImageDrawable(iconDone);
    }
}
