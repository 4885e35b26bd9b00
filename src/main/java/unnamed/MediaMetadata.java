package unnamed;

/** Media3 stand-in for MediaMetadata; EMPTY is the empty one. */
public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata(null);

    public final CharSequence title;

    public MediaMetadata(CharSequence title) {
        this.title = title;
    }
}
