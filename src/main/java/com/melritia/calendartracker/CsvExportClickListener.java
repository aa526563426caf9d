/*
 * Handles a preference click by calling SettingsFragment.loadEventInstances, which starts the
 * loader whose results are exported to CSV, and returns true as handled.
 */
package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class CsvExportClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    CsvExportClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.loadEventInstances();
        return true;
    }
}
