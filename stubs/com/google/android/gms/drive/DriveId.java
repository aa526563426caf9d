// Stand-in for Google Play services' com.google.android.gms.drive.DriveId: the id of a Drive
// resource.
package com.google.android.gms.drive;

public interface DriveId {
    DriveFile asDriveFile();
}
