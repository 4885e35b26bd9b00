package unnamed;

import java.util.List;

/** Modifier of the plain Compose stand-in (no layout, no pixels): a chain of named elements the nodes keep. */
public interface ModifierSpec {

    /** Appends the elements of this modifier, outermost first. */
    void elements(List<ModifierElement> out);

    default ModifierSpec then(ModifierSpec other) {
        return other == null || other == EmptyModifier.INSTANCE ? this : new ModifierElement(this, other);
    }
}
