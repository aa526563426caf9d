/*
 * On a settings change, starts a background task that saves the events from
 * Event.getAllWithCommonTimeSync again, then lets the preference store the new value.
 */
package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

import com.melritia.calendartracker.AppLogger;

class UpdateRecurrencesPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;

    UpdateRecurrencesPreferenceListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppLogger.info("Settings starting async task to update next recurrences");
        // execute() returns at once, and the saving runs off the main thread.
        new UpdateRecurrencesTask(this).execute();
        return true;
    }
}
