// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the outcome of
// a connection to the services. No Play services exist on this host, so no result carries a
// resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // This stub always throws; the real one starts the resolution intent, and does nothing
        // when there is none.
        throw new IntentSender.SendIntentException("No resolution for error " + errorCode);
    }
}
