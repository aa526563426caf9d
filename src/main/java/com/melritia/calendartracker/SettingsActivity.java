/*
 * Hosts the settings fragment under a toolbar whose back arrow finishes the activity, using the
 * preferences theme instead of the default app theme.
 */
package com.melritia.calendartracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

public class SettingsActivity extends ThemedActivity {
    @Bind(R.id.toolbar) Toolbar mToolbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected int getAppThemeResId() {
        return CalendarUtils.getPreferencesTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);

        String settingsFragmentClass = SettingsFragment.class.toString();
        Fragment settingsFragment = SettingsFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace, unlike add, removes whatever the container already holds, so recreating the
        // activity leaves one settings fragment instead of stacking a second.
        fragmentTransaction.replace(R.id.settings_container, settingsFragment, settingsFragmentClass)
                .commit();

        setSupportActionBar(mToolbar);
        // getSupportActionBar relies on the toolbar installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new FinishClickListener(this));
    }
}
