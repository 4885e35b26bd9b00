/*
 * Shared constants: one ComposeSetter per node field, so callers reuse these instances instead of
 * building new setters. Also holds aliases of common alignments, the default typography and a
 * single defaults object.
 */
package unnamed;

/** Node setters, common alignments, default typography, graphics-layer defaults object. */
public final class ComposeTokens {
    /**
     * Variants 0 to 3 select the measure policy, locals, key hash and modifier branches of
     * ComposeSetter.
     */
    public static final ComposeSetter setMeasurePolicy = new ComposeSetter((byte) 0);
    public static final ComposeSetter setLocals = new ComposeSetter((byte) 1);
    public static final ComposeSetter setKeyHash = new ComposeSetter((byte) 2);
    public static final ComposeSetter setModifier = new ComposeSetter((byte) 3);

    public static final Alignment topStart = Alignment.TopStart;
    public static final Alignment start = Alignment.Start;
    public static final Alignment centerVertically = Alignment.CenterVertically;
    public static final Alignment top = Alignment.Top;

    /** Default typography (LocalTypography's default). */
    public static final TypeScale FALLBACK = TypeScale.DEFAULT;
    /** Defaults object of graphics layers. */
    public static final ComposeTokens LAYER_DEFAULTS = new ComposeTokens();

    private ComposeTokens() {
    }
}
