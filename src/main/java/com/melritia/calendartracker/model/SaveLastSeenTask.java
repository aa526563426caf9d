/*
 * Background task that loads the stored app status, sets its last access to the current local time
 * and saves it; its parameters are ignored.
 */
package com.melritia.calendartracker.model;

import org.joda.time.LocalDateTime;

final class SaveLastSeenTask extends android.os.AsyncTask {
    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs the params array to be a DateTime[], which setAndPersistLastSeenToNow
        // supplies.
        return saveLastSeen((org.joda.time.DateTime[])params);
    }

    protected Object saveLastSeen(org.joda.time.DateTime... params) {

        AppStatusStore appStatusStore = AppStatusStore.load();
        appStatusStore.setLastAccess(LocalDateTime.now());
        appStatusStore.save();

        return null;
    }
}
