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
    public boolean equals(Object o) {
        return o instanceof GradientSpec && ((GradientSpec) o).start == start && ((GradientSpec) o).end == end
                && ((GradientSpec) o).colors.equals(colors);
    }

    @Override
    public int hashCode() {
        return colors.hashCode() * 31 + Long.hashCode(end);
    }

    @Override
    public String toString() {
        return "gradient" + colors;
    }
}
