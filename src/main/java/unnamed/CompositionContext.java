/*
 * Carries what a subcomposition takes over from its parent composer: the parent, its compound hash
 * key, the two collecting flags and an observer holder, all fixed at construction. Only
 * localsState, which starts as a SnapshotState holding LocalsMap.EMPTY, and the disposed flag can
 * change later; CompositionContextHolder sets disposed when its slot is forgotten.
 */
package unnamed;

/** A composition context for subcompositions (CompositionContextImpl of rememberCompositionContext). */
public final class CompositionContext {
    public final UiComposer parent;
    public final long compoundHashKey;
    public final boolean collectingParameterInformation;
    public final boolean collectingSourceInformation;
    public final Object observerHolder;
    public final MutableState localsState = new SnapshotState(LocalsMap.EMPTY);
    public boolean disposed;

    public CompositionContext(UiComposer parent, long compoundHashKey, boolean collectingParameterInformation,
                     boolean collectingSourceInformation, Object observerHolder) {
        this.parent = parent;
        this.compoundHashKey = compoundHashKey;
        this.collectingParameterInformation = collectingParameterInformation;
        this.collectingSourceInformation = collectingSourceInformation;
        this.observerHolder = observerHolder;
    }
}
