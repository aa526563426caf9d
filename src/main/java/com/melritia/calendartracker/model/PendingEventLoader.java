/*
 * A support-library loader that queries pending events from a content URI on a background thread
 * and caches the resulting list. On start it either re-sends the cached list or forces a new load.
 * It delivers only while started and not reset, and a reset clears the cache so that the next
 * start queries again.
 */
package com.melritia.calendartracker.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PendingEventLoader extends android.support.v4.content.AsyncTaskLoader {
    private final Uri uri;
    private final String[] projection;
    private final String sortOrder;

    /**
     * Holds the last delivered list; null means nothing is cached yet.
     */
    private List events;

    public PendingEventLoader(
            Context context,
            Uri uri,
            String[] projection,
            String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.sortOrder = sortOrder;
    }

    // Loader callbacks, forwarded to the typed methods below
    @Override
    public void onCanceled(Object data) {
        // Cancelled results go through dispatchResult, which reaches the base-class onCanceled.
        dispatchResult((List) data);
    }

    @Override
    public void deliverResult(Object data) {
        // Every delivery passes through deliverIfActive, so the cache and the started/reset checks
        // apply to it.
        deliverIfActive((List) data);
    }

    @Override
    public List loadInBackground() {
        // No selection arguments are passed, so every row at the URI is returned in sortOrder.
        Cursor pendingEventsCursor = getContext().getContentResolver().query(
                uri,
                projection,
                null,
                null,
                sortOrder);

        List pendingEvents = null;
        if (pendingEventsCursor != null) {
            pendingEvents = PendingEvent.getListFromData(pendingEventsCursor);
            // The cursor is closed once the list is built and before the events are filled in, so
            // the fill works only on the list.
            pendingEventsCursor.close();

            PendingEvent.fillPendingEventListWithEventSync(pendingEvents);
        }

        // When the query yields no cursor, an empty list is returned instead of null.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList();
        }

        return pendingEvents;
    }

    public void deliverIfActive(List data) {
        // After a reset, results are dropped and not cached.
        if (isReset()) {
            return;
        }
        // Cached even when not forwarded, so onStartLoading() can hand the same list out again.
        events = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // A cached list is re-sent; forceLoad() runs only when nothing is cached.
        if (events != null) {
            deliverIfActive(events);
        }

        if (events == null) {
            forceLoad();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();
        // Cleared after onStopLoading(), so a later onStartLoading() takes the forceLoad() path again.
        events = null;
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();

        // Stopping also cancels any load that is in progress.
        cancelLoad();
    }

    public void dispatchResult(List data) {
        super.onCanceled(data);
    }
}
