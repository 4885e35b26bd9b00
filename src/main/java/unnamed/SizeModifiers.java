package unnamed;

/** Padding and size-range modifiers (dp). */
public final class SizeModifiers {
    private SizeModifiers() {
    }

    /** widthIn(max = dp). */
    public static ModifierSpec maxWidth(ModifierSpec modifier, float dp) {
        return ModifierElement.add(modifier, "maxWidth", dp);
    }

    /** heightIn(min, max); bit 1 of mask leaves min at its default (unspecified). */
    public static ModifierSpec heightRange(ModifierSpec modifier, float min, float max, int mask) {
        return ModifierElement.add(modifier, "heightIn", ((mask & 1) != 0 ? "-" : String.valueOf(min)) + ".." + max);
    }

    public static ModifierSpec padding(ModifierSpec modifier, float all) {
        return ModifierElement.add(modifier, "padding", new PaddingValues(all, all, all, all));
    }

    /** padding(horizontal, vertical); mask bit 1 defaults horizontal to 0, bit 2 vertical. */
    public static ModifierSpec padding(ModifierSpec modifier, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0f : horizontal;
        float v = (mask & 2) != 0 ? 0f : vertical;
        return ModifierElement.add(modifier, "padding", new PaddingValues(h, v, h, v));
    }

    /** padding(start, top, end); mask bits 1, 2, 4 default start, top and end to 0 (bottom is 0). */
    public static ModifierSpec paddingEdges(ModifierSpec modifier, float start, float top, float end, int mask) {
        return ModifierElement.add(modifier, "padding", new PaddingValues((mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, 0f));
    }

    /** PaddingValues(horizontal, vertical) with the defaults of mask (0 dp). */
    public static PaddingValues paddingValues(int mask) {
        return new PaddingValues(0f, 0f, 0f, 0f);
    }
}
