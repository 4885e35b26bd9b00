/*
 * Starts every modifier chain: it adds no elements, and chaining onto it yields the other modifier
 * itself, so the empty modifier never stays in a chain.
 */
package unnamed;

import java.util.List;

/** The empty modifier every chain starts from (Compose's Modifier companion). */
public final class EmptyModifier implements ModifierSpec {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public void elements(List<ModifierElement> out) {
    }

    @Override
    public ModifierSpec then(ModifierSpec other) {
        // A null argument keeps this, so then never returns null.
        return other == null ? this : other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
