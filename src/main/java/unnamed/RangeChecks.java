package unnamed;

/** The index-out-of-bounds failure of the collection range checks. */
public final class RangeChecks {
    private RangeChecks() {
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
