package unnamed;

/** The Material 3 default shape tokens (ShapeTokens): corners of 4, 8, 12, 16 and 28 dp. */
public final class TokenDefaults {
    public static final TokenSet INSTANCE = new TokenSet(4f, 8f, 12f, 16f, 28f);

    private TokenDefaults() {
    }
}
