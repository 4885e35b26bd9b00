package unnamed;

/** A URL attached to a range of text (Compose UrlAnnotation). */
public final class UrlAnnotationData {
    public final String url;

    public UrlAnnotationData(String url) {
        this.url = url;
    }
}
