/*
 * Declares, as abstract methods only, the calls a composable body makes on its composer: deciding
 * whether the body runs, reading locals, opening and closing nodes and groups, comparing
 * arguments, and reading or writing remembered slots. Subclasses supply all behaviour.
 */
package unnamed;

/**
 * Compose's Composer: the calls compiled composables make (PlayerControlsLambda among them);
 * UiComposer implements it.
 */
public abstract class Composer {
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
}
