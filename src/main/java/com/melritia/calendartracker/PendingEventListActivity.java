/*
 * Lists the pending events recorded between two times and lets the user open or swipe them. The
 * window arrives as Serializable extras from createIntent. onCreate binds the views, sets up the
 * RecyclerView with the adapter and a left/right swipe helper, and starts a loader for that
 * window. The loader's result list goes to the adapter, and a reset clears it.
 */
package com.melritia.calendartracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritia.calendartracker.model.AppStatusStore;
import com.melritia.calendartracker.model.PendingEvent;

import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * An activity that will let the user see dismiss and manage pending events
 */
public class PendingEventListActivity extends ThemedActivity
        implements LoaderManager.LoaderCallbacks {
    PendingEventListActivity$PendingEventAdapter adapter;
    private LocalDateTime fromDate;
    private LocalDateTime toDate;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Uses the application context so callers without an activity, such as NotificationService,
     * can build the intent. onCreate reads the dates back under the same keys.
     */
    public static Intent createIntent(boolean fromNotification, LocalDateTime fromDate, LocalDateTime toDate) {
        Intent intent = new Intent(CalendarApp.getAppContext(), PendingEventListActivity.class);
        intent.putExtra("fromNotification", fromNotification);
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_event_list_activity);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new UpNavigationClickListener(this));

        boolean fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        // The seen time is stamped only on the first creation from the notification. A rotation
        // passes a non-null savedInstanceState, so it does not stamp again.
        if (savedInstanceState == null && fromNotification) {
            AppStatusStore.setAndPersistLastSeenToNow();
        }

        // A date is null if the intent lacked it, and both are passed unchanged to the loader
        // query.
        fromDate = (LocalDateTime)getIntent().getSerializableExtra("fromDate");
        toDate = (LocalDateTime)getIntent().getSerializableExtra("toDate");

        adapter = new PendingEventListActivity$PendingEventAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        // SwipeToDeleteCallback handles swipes in either horizontal direction, and 0 drag flags
        // turn dragging off.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new SwipeToDeleteCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // After a configuration change, initLoader reuses the existing loader with this id and
        // delivers its last result instead of querying again.
        getSupportLoaderManager().initLoader(17, null /* bundle */, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return PendingEvent.getPendingEventsBetweenDatesLoader(
                this,
                fromDate,
                toDate);

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type makes data an Object, which is cast to the list the
        // pending-events loader yields.
        List<PendingEvent> events = (List<PendingEvent>)data;
        updateEvents(loader, events);
    }

    public void updateEvents(Loader loader, List<PendingEvent> events) {
        adapter.setEvents(events);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the list when the loader's data is released so the adapter holds no stale rows.
        adapter.setEvents(null);
    }

}
