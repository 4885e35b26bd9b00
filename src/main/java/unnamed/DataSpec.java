package unnamed;

import android.net.Uri;

/** Media3 stand-in for DataSpec: the URI to open and the byte offset to start from. */
public final class DataSpec {
    public final Uri uri;
    public final long position;

    public DataSpec(Uri uri, long position) {
        this.uri = uri;
        this.position = position;
    }
}
