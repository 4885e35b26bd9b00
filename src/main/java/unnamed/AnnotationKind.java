package unnamed;

/** What an annotated-string range carries (Compose AnnotationType); the saver relies on this order. */
public enum AnnotationKind {
    Paragraph, Span, VerbatimTts, Url, Link, Clickable, String
}
