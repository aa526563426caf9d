/*
 * Handles a click on the backup preference by calling SettingsFragment.backupDatabase, and returns
 * true so the click counts as handled.
 */
package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class BackupClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    BackupClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.backupDatabase();
        return true;
    }
}
