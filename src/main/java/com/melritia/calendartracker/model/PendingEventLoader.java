package com.melritia.calendartracker.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PendingEventLoader extends android.support.v4.content.a_2 {
    private final Uri uri;
    private final String[] projection;
    private final String sortOrder;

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
    public void a(Object data) {
        dispatchResult((List) data);
    }

    @Override
    public void b(Object data) {
        deliverIfActive((List) data);
    }

    @Override
    public Object d() {
        return loadInBackground();
    }

    /**
     * Never returns null: a null cursor yields an empty list instead.
     */
    public List loadInBackground() {
        Cursor pendingEventsCursor = m().getContentResolver().query(
                uri,
                projection,
                null,
                null,
                sortOrder);

        List pendingEvents = null;
        if (pendingEventsCursor != null) {
            pendingEvents = PendingEvent.getListFromData(pendingEventsCursor);
            // Closed once rows are read into the list, before the list is filled with event data.
            pendingEventsCursor.close();

            PendingEvent.fillPendingEventListWithEventSync(pendingEvents);
        }

        if (pendingEvents == null) {
            pendingEvents = new ArrayList();
        }

        return pendingEvents;
    }

    public void deliverIfActive(List data) {
        if (q()) {
            return;
        }
        // Cached even when not forwarded, so i() can hand the same list out again.
        events = data;
        if (o()) {
            super.b(data);
        }
    }

    @Override
    protected void i() {
        super.i();

        // A cached list is re-sent; t() runs only when nothing is cached.
        if (events != null) {
            deliverIfActive(events);
        }

        if (events == null) {
            t();
        }
    }

    @Override
    protected void k() {
        super.k();

        j();
        // Cleared after j(), so a later i() takes the t() path again.
        events = null;
    }

    @Override
    protected void j() {
        super.j();

        s();
    }

    public void dispatchResult(List data) {
        super.a(data);
    }
}
