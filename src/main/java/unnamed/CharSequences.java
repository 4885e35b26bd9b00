package unnamed;

/** CharSequence.take(n). */
public final class CharSequences {
    private CharSequences() {
    }

    public static CharSequence take(CharSequence sequence, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return sequence.subSequence(0, Math.min(n, sequence.length()));
    }
}
