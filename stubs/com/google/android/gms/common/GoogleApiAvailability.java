// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability: reports
// the services missing, an error nothing on this host can resolve (no store to install them from).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        // This stub always says false; the real one counts SERVICE_MISSING as resolvable by
        // installing the services.
        return false;
    }

    /** Shows no dialog, since no error here can be resolved; returns false as the real one does then. */
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return false;
    }

    /** The licence text comes with the services, which are missing here, so there is none (null). */
    public String getOpenSourceSoftwareLicenseInfo(Context context) {
        return null;
    }
}
