package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Hosts EvenInstanceListFragment for one event. The event id travels as the "eventId" extra.
 */
public class EvenInstanceListActivity extends AppCompatActivity {

    public static Intent newIntent(int event_id) {
        Intent intent = new Intent(CalendarApp.getContext(), EvenInstanceListActivity.class);
        intent.putExtra("eventId", event_id);
        return intent;
    }

    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_instance_list_activity);

        // This is -1 when the extra is absent, and it is passed to the fragment unchanged.
        int eventId = getIntent().getIntExtra("eventId", -1);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, EvenInstanceListFragment.newInstance(eventId), EvenInstanceListFragment.class.toString())
                .commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding happens here, after setContentView in onCreate, so the toolbar view already
        // exists.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar title is cleared because the fragment fills its own title and icon views.
        mToolbar.setTitle(null);
        mToolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
    }
}
