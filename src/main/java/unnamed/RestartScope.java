package unnamed;

/**
 * The restart scope of a restartable composable (Compose's RecomposeScope). updateBlock is the
 * (composer, flags) lambda that re-runs the function with its arguments; its Composition runs again when a
 * state in reads is written.
 */
public final class RestartScope {
    public Object updateBlock;
    /** States read while this scope last composed. */
    public final java.util.HashSet<Object> reads = new java.util.HashSet<>();
}
