/*
 * Re-initialises crash reporting whenever a settings toggle changes, passing along the toggle's
 * new checked state.
 */
package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class CalendarAppToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;

    CalendarAppToggleListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean crashlyticsEnabled = ((Boolean) newValue).booleanValue();
        // This runs before the new value is stored; returning true lets the preference keep it.
        CalendarApp.initCrashlytics(crashlyticsEnabled);

        return true;
    }
}
