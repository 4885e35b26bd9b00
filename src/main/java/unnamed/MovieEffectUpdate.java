/*
 * Invoked with a composer, it redraws the movie effect with the stored resume callback and flags,
 * setting their low bit first, and reads nothing from its changed argument.
 */
package unnamed;

/** Restart block of ArrayUtils.renderMovieEffect. */
public final class MovieEffectUpdate implements TwoArgFunction {
    public final NoArgFunction onResume;
    public final int flags;

    public MovieEffectUpdate(NoArgFunction onResume, int flags, byte tag) {
        this.onResume = onResume;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ArrayUtils.renderMovieEffect(onResume, (UiComposer) composer, ComposeUtils.changedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
