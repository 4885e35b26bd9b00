/*
 * Wraps one packed colour long as a brush; toString formats it through ColorValue.
 */
package unnamed;

/** A solid colour brush (SolidColor). */
public final class SolidFill {
    public final long color;

    public SolidFill(long color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "SolidColor(" + new ColorValue(color) + ")";
    }
}
