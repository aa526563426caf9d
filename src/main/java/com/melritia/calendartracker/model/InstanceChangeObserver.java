/*
 * Content observer that passes every change notification to its EventInstanceListLoader through
 * onContentChanged, so the loader reloads now or on its next start.
 */
package com.melritia.calendartracker.model;

import android.database.ContentObserver;
import android.os.Handler;

class InstanceChangeObserver extends ContentObserver {
    private final EventInstanceListLoader loader;

    public InstanceChangeObserver(Handler handler, EventInstanceListLoader loader) {
        super(handler);
        this.loader = loader;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        loader.onContentChanged();
    }
}
