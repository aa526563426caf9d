/*
 * On a click on a view tagged with an EventInstance, hands that instance to the hosting activity's
 * onInstanceSelected; clicks on views with any other tag are ignored.
 */
package com.melritia.calendartracker;

import android.view.View;

import com.melritia.calendartracker.model.EventInstance;

class InstanceClickListener
  implements View.OnClickListener
{
    final EventInstanceViewHandler$EventInstancesAdapter adapter;
    final android.support.v4.app.FragmentActivity activity;

    InstanceClickListener(EventInstanceViewHandler$EventInstancesAdapter adapter, android.support.v4.app.FragmentActivity activity)
    {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if ((view.getTag() instanceof EventInstance))
        {
            // The cast below requires the activity to be an EventInstanceListActivity, and any
            // other FragmentActivity throws a ClassCastException.
            EventInstance instance = (EventInstance)view.getTag();
            ((EventInstanceListActivity)this.activity).onInstanceSelected(instance);
        }
    }
}
