package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class CsvExportClickListener implements android.support.v7.preference.k {
    final SettingsFragment fragment;

    CsvExportClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(Preference preference) {
        // The export itself happens later, when the loader delivers the instances.
        this.fragment.loadEventInstances();
        return true;
    }
}
