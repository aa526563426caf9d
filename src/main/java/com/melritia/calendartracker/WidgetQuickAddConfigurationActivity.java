/*
 * Takes the widget id from the launch intent and loads the event list through a loader into an
 * EventListAdapter. The pick is handled by WidgetQuickAddItemClickListener, which is given this
 * activity. Because the result is set to cancelled before anything else, every exit reports cancel
 * unless a success result is set later.
 */
package com.melritia.calendartracker;

import android.appwidget.AppWidgetManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.melritia.calendartracker.model.Event;

/**
 * Opened by the launcher when a quick-add widget is placed: the user picks the event the widget
 * logs (WidgetQuickAddItemClickListener). Leaving without a pick cancels the widget.
 */
public class WidgetQuickAddConfigurationActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id, and onCreate then finishes at
     * once.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EventListAdapter eventListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that finishing on a missing id, or backing out, both report cancel to the
        // widget host.
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setContentView(R.layout.widget_quick_add_configuration_activity);
        ListView listView = (ListView) findViewById(R.id.event_list);
        listView.setEmptyView(findViewById(R.id.empty_view));
        eventListAdapter = new EventListAdapter(this, false);
        listView.setAdapter(eventListAdapter);
        listView.setOnItemClickListener(new WidgetQuickAddItemClickListener(this));
        // Loader id 1 is the only loader here. initLoader reuses an existing loader after a
        // configuration change instead of starting a new query.
        getSupportLoaderManager().initLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return Event.getListLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Each finished load replaces the adapter's whole event list.
        eventListAdapter.setEvents(Event.getListFromData(data));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
