/*
 * Re-exports fixed Alignment constants and ComposeTokens node setters under the names
 * ContentLambdas reads, so the two share the very same objects.
 */
package unnamed;

/** The alignments and node setters ContentLambdas reads (same values as ComposeTokens). */
public final class LayoutConstants {
    public static final Alignment center = Alignment.Center;
    public static final Alignment columnStart = Alignment.Start;
    public static final Alignment rowTop = Alignment.Top;
    public static final Alignment rowCenter = Alignment.CenterVertically;
    /**
     * Each setter is the ComposeTokens object itself, not a copy, so both names compare equal by
     * identity.
     */
    public static final ComposeSetter setMeasurePolicy = ComposeTokens.setMeasurePolicy;
    public static final ComposeSetter setLocals = ComposeTokens.setLocals;
    public static final ComposeSetter setKeyHash = ComposeTokens.setKeyHash;
    public static final ComposeSetter setModifier = ComposeTokens.setModifier;

    private LayoutConstants() {
    }
}
