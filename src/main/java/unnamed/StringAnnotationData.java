package unnamed;

/** A plain string attached to a range of text under a tag (Compose StringAnnotation). */
public final class StringAnnotationData {
    public final String value;

    public StringAnnotationData(String value) {
        this.value = value;
    }
}
