/*
 * Runs as a no-argument effect that asks the subcompose state to recompose its children and
 * returns Unit; the variant byte is accepted but not stored.
 */
package unnamed;

/** SideEffect { state.forceRecomposeChildren() } of SubcomposeLayout. */
public final class ForceRecompose implements NoArgFunction {
    public final SubcomposeState state;

    public ForceRecompose(SubcomposeState state, byte variant) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        state.forceRecomposeChildren();
        return kotlin.Unit.INSTANCE;
    }
}
