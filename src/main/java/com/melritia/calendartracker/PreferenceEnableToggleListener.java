package com.melritia.calendartracker;

import android.support.v7.preference.Preference;

class PreferenceEnableToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;

    PreferenceEnableToggleListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // If main reminder event is false we should set all reminders to false and the
        // allReminders to disabled
        boolean isEnabled = ((Boolean) newValue).booleanValue();

        // Unchecking comes before disabling, so the dependent preference is never left checked
        // while greyed out. Re-enabling leaves it unchecked.
        if (!isEnabled) {
            owner.showAllRemindersPreference.setChecked(false);
        }

        owner.showAllRemindersPreference.setEnabled(isEnabled);
        return true;
    }
}
