package unnamed;

/** Media3 stand-in for MediaItem.RequestMetadata; EMPTY is the empty one. */
public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata(null);

    public final android.net.Uri mediaUri;

    public RequestMetadata(android.net.Uri mediaUri) {
        this.mediaUri = mediaUri;
    }
}
