// Stand-in for Google Play services' com.google.android.gms.drive.DriveFile: opens a Drive file's
// contents.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface DriveFile {
    int MODE_READ_ONLY = 268435456;

    PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener);

    interface DownloadProgressListener {
    }
}
