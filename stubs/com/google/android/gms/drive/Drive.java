// Stand-in for Google Play services' com.google.android.gms.drive.Drive: the Drive API entry points.
// A client never connects here (no Play services), and, as in the real API, Drive calls on a client
// that is not connected fail with IllegalStateException.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    public static final DriveApi DriveApi = new DriveApi() {
        @Override
        public DriveFolder getAppFolder(GoogleApiClient client) {
            throw notConnected(client);
        }

        @Override
        public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
            throw notConnected(client);
        }
    };

    static IllegalStateException notConnected(GoogleApiClient client) {
        return new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    private Drive() {
    }
}
