/*
 * Shows a value instance as a list row: the shared fields, then the value formatted with the
 * adapter's valueFormat.
 */
package com.melritia.calendartracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.EventInstance;
import com.melritia.calendartracker.model.ValueEventInstance;

class EventInstanceViewHandler$EventInstancesAdapter$ValueViewHolder extends EventInstanceViewHandler$EventInstancesAdapter$EventInstanceViewHolder {
    @Bind(R.id.value)
    TextView mValue;

    public EventInstanceViewHandler$EventInstancesAdapter$ValueViewHolder(EventInstanceViewHandler$EventInstancesAdapter adapter,
                                      View view) {
        super(adapter, view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindInstance(EventInstance instance) {
        super.bindInstance(instance);
        // setInstances builds valueFormat with as many fraction digits as the largest scale in the
        // list, so 2, 1.5 and 3.25 show as 2.00, 1.50 and 3.25.
        mValue.setText(adapter.valueFormat.format(((ValueEventInstance) instance).getValue()));
    }
}
