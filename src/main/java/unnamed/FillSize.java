package unnamed;

/** fillMaxSize / fillMaxWidth / fillMaxHeight with a fraction (Compose's FillElement). */
public final class FillSize extends ModifierElement {
    public FillSize(String direction, float fraction) {
        super(direction, fraction);
    }
}
