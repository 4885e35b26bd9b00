package unnamed;

/** Font weights (FontWeight values). */
public final class TextWeights {
    /** SemiBold. */
    public static final Integer emphasis = 600;

    private TextWeights() {
    }
}
