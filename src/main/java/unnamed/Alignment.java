/*
 * Named alignment constants, each holding a horizontal and a vertical bias, where -1 is start or
 * top and 0 is centre. Constants for one axis put NaN in the other bias. NaN compares unequal to
 * everything, itself included, so callers must check for it before using that bias. toString gives
 * the name.
 */
package unnamed;

/** An alignment (Compose's BiasAlignment and its horizontal/vertical halves): a name and biases -1..1. */
public final class Alignment {
    public static final Alignment TopStart = new Alignment("TopStart", -1f, -1f);
    public static final Alignment Center = new Alignment("Center", 0f, 0f);
    public static final Alignment Start = new Alignment("Start", -1f, Float.NaN);
    public static final Alignment CenterHorizontally = new Alignment("CenterHorizontally", 0f, Float.NaN);
    public static final Alignment Top = new Alignment("Top", Float.NaN, -1f);
    public static final Alignment CenterVertically = new Alignment("CenterVertically", Float.NaN, 0f);

    public final String name;
    public final float horizontalBias;
    public final float verticalBias;

    public Alignment(String name, float horizontalBias, float verticalBias) {
        this.name = name;
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public String toString() {
        return name;
    }
}
