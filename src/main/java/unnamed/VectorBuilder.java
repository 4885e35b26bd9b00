/*
 * Collects vector paths and turns them into a VectorIcon: addPath() appends one path per call, and
 * build() snapshots the list, so calls after build() do not change an icon already made.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** ImageVector.Builder: collects paths, then build() makes the VectorIcon. */
public final class VectorBuilder {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    private final ArrayList<Object[]> paths = new ArrayList<>();

    /** The trailing mask is the defaults bitmask of the compiled call. */
    public VectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
                         long tintColor, int tintBlendMode, boolean autoMirror, int mask) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tintColor = tintColor;
        this.tintBlendMode = tintBlendMode;
        this.autoMirror = autoMirror;
    }

    /** addPath(pathData, fill = fill) with the default fill type. */
    public static void addPath(VectorBuilder builder, List<String> nodes, SolidFill fill) {
        // Each path is stored as a two-element array: its own copy of the node list, followed by
        // the fill.
        builder.paths.add(new Object[]{new ArrayList<>(nodes), fill});
    }

    public VectorIcon build() {
        // Copies the list of paths; the path arrays themselves are shared with the icon.
        return new VectorIcon(name, viewportWidth, viewportHeight, new ArrayList<>(paths));
    }
}
