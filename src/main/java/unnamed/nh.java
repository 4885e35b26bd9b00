package unnamed;

/** Media3 stand-in for AudioAttributes, built from a content type (3 = movie) with usage media. */
public final class nh {
    public final int contentType;

    public nh(int contentType) {
        this.contentType = contentType;
    }

    public android.media.AudioAttributes toPlatform() {
        return new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(contentType)
                .build();
    }
}
