package unnamed;

/** Media3 stand-in for AudioAttributes: content type 3 is movie. */
public final class AudioAttributes {
    public final int contentType;

    public AudioAttributes(int contentType) {
        this.contentType = contentType;
    }
}
