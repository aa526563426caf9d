// Stand-in for Google Analytics (com.google.android.gms.analytics.Tracker): accepts hits and
// records nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    /**
     * This stub drops the hit; the real tracker sends it to Analytics.
     */
    public void send(Map<String, String> params) {
    }
}
