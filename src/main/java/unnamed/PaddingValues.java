/*
 * Holds padding for the four sides as an immutable value; equality, hash and text all take the
 * sides in start, top, end, bottom order.
 */
package unnamed;

/** Padding on the four sides, in dp (Compose PaddingValues.Absolute). */
public final class PaddingValues {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PaddingValues)) {
            return false;
        }
        PaddingValues p = (PaddingValues) o;
        return start == p.start && top == p.top && end == p.end && bottom == p.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the four float hashes with multiplier 31 in declaration order, so swapping two
        // different sides normally changes the hash.
        return ((Float.hashCode(start) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(end)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        // Appends ".dp" to each float's own text, so a start of 4 prints as start=4.0.dp.
        return "PaddingValues(start=" + start + ".dp, top=" + top + ".dp, end=" + end + ".dp, bottom=" + bottom + ".dp)";
    }
}
