/*
 * Background job that loads events via Event.getAllWithCommonTimeSync and saves each one again
 * with save(false, false). It returns nothing and reports nothing back to the UI.
 */
package com.melritia.calendartracker;

import android.os.AsyncTask;

import com.melritia.calendartracker.model.Event;

import java.util.List;

class UpdateRecurrencesTask extends AsyncTask<Object, Object, Object> {
    final UpdateRecurrencesPreferenceListener owner;

    UpdateRecurrencesTask(UpdateRecurrencesPreferenceListener owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List<Event> events = Event.getAllWithCommonTimeSync();
        // A null list is skipped, so nothing is saved.
        if (events != null) {
            for (Event event : events) {
                event.save(false, false);
            }
        }
        return null;
    }
}
