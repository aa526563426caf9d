/*
 * On a long press of a view tagged with an EventInstance, stores that instance as the adapter's
 * selection. It then shows a popup menu of instance actions below the view, which the adapter's
 * menu listener handles.
 */
package com.melritia.calendartracker;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;

import com.melritia.calendartracker.model.EventInstance;

class EventLongClickListener
  implements View.OnLongClickListener
{
    final EventInstanceViewHandler$EventInstancesAdapter adapter;
    final android.support.v4.app.FragmentActivity activity;

    EventLongClickListener(EventInstanceViewHandler$EventInstancesAdapter adapter, android.support.v4.app.FragmentActivity activity)
    {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        boolean handled = false;
        if ((view.getTag() instanceof EventInstance))
        {
            // Stored before the menu opens because the menu listener is given only the clicked
            // item, so it reads the chosen instance from the adapter.
            this.adapter.selectedInstance = ((EventInstance)view.getTag());
            PopupMenu popupMenu = new PopupMenu(this.activity, view, Gravity.BOTTOM | Gravity.END);
            this.activity.getMenuInflater().inflate(R.menu.event_instance_actions, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this.adapter.menuItemListener);
            popupMenu.show();
            handled = true;
        }
        // Views without an EventInstance tag return false, so their long press is not consumed.
        return handled;
    }
}
