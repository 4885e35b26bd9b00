/*
 * Holds a corner radius for clip shapes. Instances come only from rounded, and toString prints a
 * value such as rounded(8.0).
 */
package unnamed;

/** A rounded-corner shape (RoundedCornerShape(dp)); equal by radius. */
public final class Shapes {
    public final float radius;

    private Shapes(float radius) {
        this.radius = radius;
    }

    public static Shapes rounded(float radius) {
        return new Shapes(radius);
    }

    @Override
    public String toString() {
        return "rounded(" + radius + ")";
    }
}
