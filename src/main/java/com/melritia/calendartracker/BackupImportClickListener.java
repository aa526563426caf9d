/*
 * Handles a preference click by calling SettingsFragment.importBackup, which opens a zip picker,
 * and returns true so the click counts as handled.
 */
package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class BackupImportClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    BackupImportClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.importBackup();
        return true;
    }
}
