package unnamed;

/** SubcomposeLayoutState: its node setters; subcompositions are not run here (nothing is measured). */
public final class SubcomposeState {
    public final Object slotReusePolicy;
    public final ComposeSetter setRoot = new ComposeSetter((byte) 4);
    public final ComposeSetter setContext = new ComposeSetter((byte) 5);
    public final ComposeSetter setMeasure = new ComposeSetter((byte) 6);
    public int forcedRecompositions;

    public SubcomposeState(Object slotReusePolicy) {
        this.slotReusePolicy = slotReusePolicy;
    }

    public void forceRecomposeChildren() {
        forcedRecompositions++;
    }
}
