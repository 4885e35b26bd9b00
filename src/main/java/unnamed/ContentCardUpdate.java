/*
 * Runs ArrayUtils.renderContentCard again with the arguments captured at construction, using the
 * composer it is handed, when its restart group is re-run.
 */
package unnamed;

import java.util.ArrayList;

/** Restart block of ArrayUtils.renderContentCard. */
public final class ContentCardUpdate implements TwoArgFunction {
    public final String backdrop;
    public final String poster;
    public final String name;
    public final String meta;
    public final String overview;
    public final ArrayList lines;
    public final ComposableLambda actions;
    public final int flags;

    public ContentCardUpdate(String backdrop, String poster, String name, String meta, String overview, ArrayList lines,
            ComposableLambda actions, int flags) {
        this.backdrop = backdrop;
        this.poster = poster;
        this.name = name;
        this.meta = meta;
        this.overview = overview;
        this.lines = lines;
        this.actions = actions;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument is ignored. flags | 1 sets bit 0, the force bit in compiled Compose
        // code, before ComposeUtils.changedFlags turns the captured flags into those the re-run
        // sees.
        ArrayUtils.renderContentCard(backdrop, poster, name, meta, overview, lines, actions, (UiComposer) composer,
                ComposeUtils.changedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
