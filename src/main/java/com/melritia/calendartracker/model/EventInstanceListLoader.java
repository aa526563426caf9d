package com.melritia.calendartracker.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.data.EventUris;
import com.melritia.calendartracker.data.InstanceUris;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads instances for one URI and attaches each one's Event. It reloads when instance or event
 * data changes.
 */
public class EventInstanceListLoader extends AsyncTaskLoader<List> {
    private InstanceChangeObserver observer;
    private final Uri uri;
    private final String[] projection;
    private final String sortOrder;
    private List instances;
    private boolean showStatistics = false;

    public EventInstanceListLoader(Context context, Uri uri, String[] projection, String sortOrder, boolean showStatistics) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.sortOrder = sortOrder;
        this.showStatistics = showStatistics;
    }

    public List queryInstances() {
        List ret;
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, sortOrder);

        if (cursor != null) {
            ret = EventInstance.getListFromData(cursor);
            cursor.close();

            // Events are cached by id, so each distinct event is fetched and drawn once per load.
            // For example, ten instances of two events cost two lookups.
            HashMap<Integer, Event> events = new HashMap<>();

            for (EventInstance instance : (List<EventInstance>)ret) {
                Event event = events.get(instance.mEventID);
                if (event == null) {
                    event = Event.getSingleSync(CalendarApp.getAppContext(), instance.mEventID);
                    event.generateDrawable();
                    events.put(instance.mEventID, event);
                }
                instance.mEvent = event;
                // This is the only place the statistics flag is set. Instances read from the
                // cursor start without it.
                if (showStatistics) {
                    instance.loadStatistics();
                }
            }
        } else {
            ret = null;
        }

        // Callers always get a list. A null cursor gives an empty one.
        if (ret == null) {
            ret = new ArrayList();
        }
        return ret;
    }

    @Override
    public List loadInBackground() {
        return queryInstances();
    }

    /* Runs on the UI thread */
    @Override
    public void deliverResult(List instances) {
        if (isReset()) {
            // An async query came in while the loader was reset
            return;
        }

        // Kept even while stopped, so onStartLoading can hand it back without a new query.
        this.instances = instances;
        if (isStarted()) {
            super.deliverResult(instances);
        }
    }

    /**
     * Starts an asynchronous load of the instance list data. When the result is ready the callbacks
     * will be called on the UI thread. If a previous load has been completed and is still valid
     * the result may be passed to the callbacks immediately.
     * <p/>
     * Must be called from the UI thread
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        if (instances != null) {
            deliverResult(instances);
        }

        // Start watching for changes in the app data.
        if (observer == null) {
            // With a null handler, onChange runs on a binder thread rather than the UI thread.
            observer = new InstanceChangeObserver(null, this);
            getContext().getContentResolver().registerContentObserver(InstanceUris.instanceUri, true, observer);
            // Event changes also trigger a reload because every instance carries its event's data.
            getContext().getContentResolver().registerContentObserver(EventUris.eventUri, true, observer);
        }

        // takeContentChanged clears the flag that onContentChanged set while the loader was
        // stopped.
        if (instances == null || takeContentChanged()) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Must be called from the UI thread
     */
    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Dropping the cached list forces a fresh query on the next start.
        instances = null;

        // Stop monitoring
        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();

        // Attempt to cancel the current async load task if possible.
        cancelLoad();
    }

    @Override
    public void onCanceled(List instances) {
        super.onCanceled(instances);
    }
}
