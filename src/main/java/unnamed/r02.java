package unnamed;

/** Media3 stand-in for MediaItem.RequestMetadata; a is the empty one. */
public final class r02 {
    public static final r02 a = new r02(null);

    public final android.net.Uri mediaUri;

    public r02(android.net.Uri mediaUri) {
        this.mediaUri = mediaUri;
    }
}
