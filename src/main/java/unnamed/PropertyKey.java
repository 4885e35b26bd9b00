/*
 * Immutable key for a semantics property: its name, whether accessibility needs it, and the merger
 * that combines parent and child values.
 */
package unnamed;

/** A semantics property key (SemanticsPropertyKey). */
public final class PropertyKey {
    public final String name;
    public final boolean isImportantForAccessibility;
    public final PropertyMerger mergePolicy;

    public PropertyKey(String name, boolean isImportantForAccessibility, PropertyMerger mergePolicy) {
        this.name = name;
        this.isImportantForAccessibility = isImportantForAccessibility;
        this.mergePolicy = mergePolicy;
    }

    @Override
    public String toString() {
        // Shows only the name, e.g. "AccessibilityKey: Title".
        return "AccessibilityKey: " + name;
    }
}
