/*
 * Handles a tap on the add-new row by creating a fresh EventCreationDialogFragment and showing it
 * on the fragment manager of the activity that the adapter holds.
 */
package com.melritia.calendartracker;

import android.view.View;

/**
 * The "add new" row of the event list opens the event creation dialog.
 */
class AddNewClickListener implements View.OnClickListener {
    final EventListRVAdapter.AddNewViewHolder holder;
    final EventListRVAdapter adapter;

    AddNewClickListener(EventListRVAdapter.AddNewViewHolder holder, EventListRVAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventCreationDialogFragment dialog = EventCreationDialogFragment.newInstance();
        // The class name string is the fragment tag, so every time this dialog is shown it uses
        // the same tag.
        dialog.show(adapter.activity.getSupportFragmentManager(), EventCreationDialogFragment.class.toString());
    }
}
