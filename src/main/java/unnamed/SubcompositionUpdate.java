/*
 * Keeps the arguments of one subcompose call so the composer can run it again when this scope
 * restarts. invoke repeats the call with the same modifier, measure block and defaults, with bit 0
 * forced on in the flags.
 */
package unnamed;

/** Restart block of ArrayUtils.subcompose. */
public final class SubcompositionUpdate implements TwoArgFunction {
    public final ModifierSpec modifier;
    public final TwoArgFunction measure;
    public final int flags;
    public final int defaults;

    public SubcompositionUpdate(ModifierSpec modifier, TwoArgFunction measure, int flags, int defaults) {
        this.modifier = modifier;
        this.measure = measure;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ArrayUtils.subcompose(modifier, measure, (UiComposer) composer, flags | 1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
