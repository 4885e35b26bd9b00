package unnamed;

import java.util.List;

/** A linear gradient brush from start to end offset (packed x,y floats) through colours (ColorValue). */
public final class GradientSpec {
    public final long start;
    public final long end;
    public final List colors;

    public GradientSpec(long start, long end, List colors) {
        this.start = start;
        this.end = end;
        this.colors = colors;
    }

    @Override
    public String toString() {
        return "gradient" + colors;
    }
}
