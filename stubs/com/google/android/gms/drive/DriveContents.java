// Stand-in for Google Play services' com.google.android.gms.drive.DriveContents: a Drive file's
// contents as streams.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.InputStream;
import java.io.OutputStream;

public interface DriveContents {
    InputStream getInputStream();

    OutputStream getOutputStream();

    void discard(GoogleApiClient client);
}
