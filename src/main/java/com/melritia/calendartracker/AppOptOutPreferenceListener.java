/*
 * Reacts to a settings toggle by passing the inverse of its new value to the analytics opt-out
 * setting.
 */
package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class AppOptOutPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;

    AppOptOutPreferenceListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A checked toggle therefore turns opt-out off. A new value that is not a Boolean fails
        // the cast.
        CalendarApp.analytics.setAppOptOut(!(Boolean) newValue);
        return true;
    }
}
