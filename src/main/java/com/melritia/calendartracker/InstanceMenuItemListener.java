/*
 * Popup menu handler for the instance list. It acts on the adapter's selectedInstance, which must
 * be set before the menu opens, and shows the chosen dialog through the activity's support
 * fragment manager, tagged with the dialog's class name.
 */
package com.melritia.calendartracker;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/**
 * Edits or deletes the instance long-pressed in the instance list, as a card's actions do.
 */
class InstanceMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final EventInstanceViewHandler$EventInstancesAdapter adapter;
    final FragmentActivity activity;

    InstanceMenuItemListener(EventInstanceViewHandler$EventInstancesAdapter adapter, FragmentActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                DialogFragment deleteDialog = InstanceDeleteDialogFragment.newInstance(adapter.selectedInstance);
                deleteDialog.show(activity.getSupportFragmentManager(), deleteDialog.getClass().toString());
                return true;
            case R.id.edit:
                CancelableDialogFragment dialog = EventInstanceViewHandler.createEditionDialog(adapter.selectedInstance);
                dialog.show(activity.getSupportFragmentManager(), dialog.getClass().toString());
                return true;
        }
        // Any other item returns false, so the menu treats it as unhandled and can pass it on.
        return false;
    }
}
