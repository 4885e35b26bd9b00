/*
 * A modifier chain is a binary tree of these elements: a leaf holds a name and value, and a
 * combined node built by then holds an outer and an inner modifier with no name. elements flattens
 * the tree into its leaves, outermost first, and find searches that flat list, so the outermost
 * leaf with a matching name wins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** One element of a modifier chain (name plus value, e.g. */
public class ModifierElement implements ModifierSpec {
    public final String name;
    public final Object value;
    private final ModifierSpec outer;
    private final ModifierSpec inner;

    public ModifierElement(String name, Object value) {
        this.name = name;
        this.value = value;
        this.outer = null;
        this.inner = null;
    }

    /**
     * Reached only through ModifierSpec.then; the null name is what marks the node as combined.
     */
    ModifierElement(ModifierSpec outer, ModifierSpec inner) {
        this.name = null;
        this.value = null;
        this.outer = outer;
        this.inner = inner;
    }

    /** modifier.then(name(value)). */
    public static ModifierSpec add(ModifierSpec modifier, String name, Object value) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement(name, value));
    }

    /** The value of the first element with this name in the chain, or null. */
    public static Object find(ModifierSpec modifier, String name) {
        if (modifier == null) {
            return null;
        }
        // For example, a(1).then(b(2)).then(a(3)) flattens to a(1), b(2), a(3), so find of a
        // returns 1.
        List<ModifierElement> list = new ArrayList<>();
        modifier.elements(list);
        for (ModifierElement e : list) {
            if (name.equals(e.name)) {
                return e.value;
            }
        }
        return null;
    }

    @Override
    public void elements(List<ModifierElement> out) {
        if (name == null) {
            outer.elements(out);
            inner.elements(out);
        } else {
            out.add(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModifierElement)) {
            return false;
        }
        ModifierElement e = (ModifierElement) o;
        // The class check keeps an OnPlacedElement apart from a plain element with the same name
        // and value.
        return getClass() == e.getClass() && Objects.equals(name, e.name) && Objects.equals(value, e.value)
                && Objects.equals(outer, e.outer) && Objects.equals(inner, e.inner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, outer, inner);
    }

    @Override
    public String toString() {
        return name == null ? outer + "." + inner : name + "(" + value + ")";
    }
}
