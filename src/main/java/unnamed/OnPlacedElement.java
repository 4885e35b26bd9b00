package unnamed;

/** A modifier element holding a callback the layout calls with a node's placement (an onPlaced-type element). */
public final class OnPlacedElement extends ModifierElement {
    public OnPlacedElement(Object callback) {
        super("onPlaced", callback);
    }
}
