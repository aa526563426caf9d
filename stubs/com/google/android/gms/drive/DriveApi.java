// Stand-in for Google Play services' com.google.android.gms.drive.DriveApi: the app folder and new
// file contents, and the results that carry listings and contents.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

public interface DriveApi {
    DriveFolder getAppFolder(GoogleApiClient client);

    PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client);

    interface MetadataBufferResult extends Result, Releasable {
        MetadataBuffer getMetadataBuffer();
    }

    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }
}
