package unnamed;

/** The restart scope of a restartable composable (Compose's RecomposeScope). */
public final class RestartScope {
    public Object updateBlock;
    /** States read while this scope last composed. */
    public final java.util.HashSet<Object> reads = new java.util.HashSet<>();
}
