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
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the views inflate
        // with the previous theme.
        setTheme(CalendarUtils.getPreferencesTheme());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);

        String settingsFragmentClass = SettingsFragment.class.toString();
        Fragment settingsFragment = SettingsFragment.newInstance();
        FragmentTransaction fragmentTransaction = f().a();
        fragmentTransaction.b(R.id.settings_container, settingsFragment, settingsFragmentClass)
                .a();

        setSupportActionBar(mToolbar);
        h().a(true);
        // The navigation button finishes this activity rather than starting another one.
        mToolbar.setNavigationOnClickListener(new FinishClickListener(this));
    }
}
