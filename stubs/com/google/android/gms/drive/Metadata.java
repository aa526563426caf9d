// Stand-in for Google Play services' com.google.android.gms.drive.Metadata: a listed Drive file's
// creation date, size and id.
package com.google.android.gms.drive;

import java.util.Date;

public interface Metadata {
    Date getCreatedDate();

    long getFileSize();

    DriveId getDriveId();
}
