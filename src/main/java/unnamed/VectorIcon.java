package unnamed;

import java.util.List;

/** A vector image (ImageVector): name, viewport size and its paths (node lists with their fills). */
public final class VectorIcon {
    public final String name;
    public final float viewportWidth;
    public final float viewportHeight;
    public final List<Object[]> paths;

    public VectorIcon(String name, float viewportWidth, float viewportHeight, List<Object[]> paths) {
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.paths = paths;
    }

    @Override
    public String toString() {
        return name;
    }
}
