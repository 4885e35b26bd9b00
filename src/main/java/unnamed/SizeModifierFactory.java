/*
 * Builds size modifiers on a ModifierSpec chain. Fill modifiers are FillSize elements, with the
 * two full-size ones shared, while width, height and size add named elements with dp values.
 */
package unnamed;

/** Size modifiers: fillMaxSize/fillMaxHeight, fillMaxWidth, width, height, size (dp). */
public final class SizeModifierFactory {
    public static final FillSize fillMaxSize = new FillSize("fillMaxSize", 1f);
    public static final FillSize fillMaxHeight = new FillSize("fillMaxHeight", 1f);

    private SizeModifierFactory() {
    }

    public static ModifierSpec fillMaxWidth(ModifierSpec modifier, float fraction) {
        return modifier.then(new FillSize("fillMaxWidth", fraction));
    }

    public static ModifierSpec width(ModifierSpec modifier, float dp) {
        return ModifierElement.add(modifier, "width", dp);
    }

    public static ModifierSpec height(ModifierSpec modifier, float dp) {
        return ModifierElement.add(modifier, "height", dp);
    }

    public static ModifierSpec size(ModifierSpec modifier, float width, float height) {
        // Width and height travel as one string: size(m, 48f, 24f) adds "48.0x24.0".
        return ModifierElement.add(modifier, "size", width + "x" + height);
    }
}
