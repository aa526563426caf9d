/*
 * Screen showing the instance list of one event. onCreate adds the list fragment on a fresh start,
 * onAttachFragment keeps a reference to it and wires the animation callback, and onPostCreate
 * binds and sets up the toolbar. Leaving goes through the fragment's card-out animation, whose end
 * calls onAnimationFinished; picking an instance opens its edition dialog.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.Event;
import com.melritia.calendartracker.model.EventInstance;

import org.parceler.Parcels;

/**
 * Hosts EventInstanceListFragment for one event. The event travels Parceler-wrapped as the "event"
 * extra.
 */
public class EventInstanceListActivity extends ThemedActivity implements SnackbarHost, FragmentAnimationCallback {

    /**
     * The Event must be Parceler-compatible; onCreate reads the extra back only on a fresh
     * creation.
     */
    public static Intent newIntent(Event event) {
        Intent intent = new Intent(CalendarApp.getContext(), EventInstanceListActivity.class);
        intent.putExtra("event", Parcels.wrap(event));
        return intent;
    }

    @Bind(R.id.toolbar) Toolbar mToolbar;

    /**
     * Set in onAttachFragment and null until the fragment attaches, which is why onBackPressed
     * checks it.
     */
    private EventInstanceListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_instance_list_activity);

        // After a recreation the fragment manager restores the fragment, and onAttachFragment
        // hands it this activity again.
        if (savedInstanceState == null) {
            Event event = Parcels.unwrap(getIntent().getParcelableExtra("event"));
            // Tagged with the class's toString, so findFragmentByTag with that same string finds
            // it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, EventInstanceListFragment.newInstance(event), EventInstanceListFragment.class.toString())
                    .commit();
        }
    }

    /**
     * Runs on every attach, before the fragment's onViewCreated, which calls its animation
     * callback.
     */
    @Override
    public void onAttachFragment(Fragment attached) {
        super.onAttachFragment(attached);
        if (attached instanceof EventInstanceListFragment) {
            fragment = (EventInstanceListFragment) attached;
            fragment.setAnimationCallback(this);
        }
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

    /**
     * Up and back first slide the card out; onAnimationFinished then closes the screen.
     */
    @Override
    public void onBackPressed() {
        // If no fragment with a view is attached, there is no card to animate, so the default back
        // handling runs at once.
        if (fragment != null && fragment.getView() != null) {
            fragment.animateCardOut();
        } else {
            super.onBackPressed();
        }
    }

    void onInstanceSelected(EventInstance instance) {
        // A null from createEditionDialog means there is no dialog, so nothing is shown.
        CancelableDialogFragment dialog = EventInstanceViewHandler.createEditionDialog(instance);
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), dialog.getClass().toString());
        }
    }

    @Override
    public void onFragmentAttached(EventInstanceListFragment fragment) {
        fragment.animateCardIn();
    }

    @Override
    public void onAnimationFinished() {
        // Finishes the activity after any shared element return transition has run.
        supportFinishAfterTransition();
    }

    @Override
    public Snackbar makeSnackbar(CharSequence text, int duration) {
        // Snackbars anchor on R.id.rootLayout, so the activity's layout has to contain that view.
        return Snackbar.make(findViewById(R.id.rootLayout), text, duration);
    }
}
