package unnamed;

/** Media3 stand-in for MediaMetadata; B is the empty one. */
public final class x02 {
    public static final x02 B = new x02(null);

    public final CharSequence title;

    public x02(CharSequence title) {
        this.title = title;
    }
}
