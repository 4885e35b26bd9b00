/*
 * Recomposition callback of the details screens: invoke ignores its changed argument and redraws
 * with the id, back action and flags it was built with, choosing the screen by tag.
 */
package unnamed;

/** Restart block of the details screens: tags 0 and 1 re-run the movie screen, 2 and 3 the series one. */
public final class MovieDetailsUpdate implements TwoArgFunction {
    public final String id;
    public final BackAction back;
    public final int flags;
    public final byte tag;

    public MovieDetailsUpdate(String id, BackAction back, int flags, byte tag) {
        this.id = id;
        this.back = back;
        this.flags = flags;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (tag < 2) {
            // The low bit of the stored flags is set before they go to changedFlags.
            ArrayUtils.renderMovieDetails(id, back, (UiComposer) composer, ComposeUtils.changedFlags(flags | 1));
        } else {
            ArrayUtils.renderSeriesDetails(id, back, (UiComposer) composer, ComposeUtils.changedFlags(flags | 1));
        }
        return kotlin.Unit.INSTANCE;
    }
}
