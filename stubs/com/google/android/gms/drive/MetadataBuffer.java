// Stand-in for Google Play services' com.google.android.gms.drive.MetadataBuffer: the files of a
// folder listing.
package com.google.android.gms.drive;

public interface MetadataBuffer extends Iterable<Metadata> {
}
