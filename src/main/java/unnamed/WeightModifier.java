package unnamed;

/** Modifier.weight inside a Row or Column (Compose's LayoutWeightElement). */
public final class WeightModifier extends ModifierElement {
    public final float weight;
    public final boolean fill;

    public WeightModifier(float weight, boolean fill) {
        super("weight", weight);
        this.weight = weight;
        this.fill = fill;
    }
}
