package unnamed;

/** Media3 stand-in for AudioAttributes: content type 3 is movie. */
public final class nh {
    public final int contentType;

    public nh(int contentType) {
        this.contentType = contentType;
    }
}
