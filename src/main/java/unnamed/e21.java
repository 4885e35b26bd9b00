package unnamed;

/**
 * The minified composer vocabulary PlayerControlsLambda uses (N shouldExecute, T compoundKeyHash, l
 * currentLocals, Y startNode, S inserting, k createNode, i0 useNode, V startReplaceGroup, p endGroup, h
 * changedInstance, f changed, K rememberedValue, f0 updateRememberedValue, Q skipToGroupEnd); UiComposer implements it.
 */
public abstract class e21 {
    public boolean S;
    public long T;

    public abstract boolean shouldExecute(int forceBit, boolean paramsChanged);

    public abstract LocalsMap currentLocals();

    public abstract void startNode();

    public abstract void createNode(NodeFactory factory);

    public abstract void useNode();

    public abstract void startReplaceGroup(int key);

    public abstract void endGroup(boolean isNode);

    public abstract boolean changedInstance(Object value);

    public abstract boolean changed(long value);

    public abstract Object rememberedValue();

    public abstract void updateRememberedValue(Object value);

    public abstract void skipToGroupEnd();

    public final boolean N(int forceBit, boolean paramsChanged) {
        return shouldExecute(forceBit, paramsChanged);
    }

    public final LocalsMap l() {
        return currentLocals();
    }

    public final void Y() {
        startNode();
    }

    public final void k(NodeFactory factory) {
        createNode(factory);
    }

    public final void i0() {
        useNode();
    }

    public final void V(int key) {
        startReplaceGroup(key);
    }

    public final void p(boolean isNode) {
        endGroup(isNode);
    }

    public final boolean h(Object value) {
        return changedInstance(value);
    }

    public final boolean f(long value) {
        return changed(value);
    }

    public final Object K() {
        return rememberedValue();
    }

    public final void f0(Object value) {
        updateRememberedValue(value);
    }

    public final void Q() {
        skipToGroupEnd();
    }
}
