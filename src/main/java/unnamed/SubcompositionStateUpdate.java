/*
 * Keeps the arguments of one subcomposeWithState call so the composer can run it again when this
 * scope restarts. invoke repeats the call with the same state, modifier and measure block, with
 * bit 0 forced on in the flags.
 */
package unnamed;

/** Restart block of ArrayUtils.subcomposeWithState. */
public final class SubcompositionStateUpdate implements TwoArgFunction {
    public final SubcomposeState state;
    public final ModifierSpec modifier;
    public final TwoArgFunction measure;
    public final int flags;

    public SubcompositionStateUpdate(SubcomposeState state, ModifierSpec modifier, TwoArgFunction measure, int flags, byte variant) {
        this.state = state;
        this.modifier = modifier;
        this.measure = measure;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ArrayUtils.subcomposeWithState(state, modifier, measure, (UiComposer) composer, flags | 1);
        return kotlin.Unit.INSTANCE;
    }
}
