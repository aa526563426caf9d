// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics): keeps the
// app's opt-out; nothing is recorded or sent from this host.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean appOptOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * This stub only stores the flag; nothing here is ever sent, opted out or not.
     */
    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
