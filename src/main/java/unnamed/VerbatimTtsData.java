package unnamed;

/** Text that text-to-speech reads as given (Compose VerbatimTtsAnnotation). */
public final class VerbatimTtsData {
    public final String verbatim;

    public VerbatimTtsData(String verbatim) {
        this.verbatim = verbatim;
    }
}
