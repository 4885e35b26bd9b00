package unnamed;

import java.util.Objects;

/** Intrinsics.areEqual, alpha, aspectRatio, verticalScroll and rememberScrollState. */
public final class CoreHelpers {
    private CoreHelpers() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static ModifierSpec alpha(ModifierSpec modifier, float alpha) {
        return ModifierElement.add(modifier, "alpha", alpha);
    }

    public static ModifierSpec aspectRatio(ModifierSpec modifier, float ratio) {
        return ModifierElement.add(modifier, "aspectRatio", ratio);
    }

    /** The scroll state is a MutableState of the scroll offset in pixels. */
    public static ModifierSpec verticalScroll(ModifierSpec modifier, MutableState scroll) {
        return ModifierElement.add(modifier, "verticalScroll", scroll);
    }

    /** rememberScrollState(): a state of offset 0 kept in the next slot. */
    public static MutableState rememberScroll(UiComposer composer) {
        Object slot = composer.rememberedValue();
        if (slot == SlotMarker.EMPTY) {
            slot = new SnapshotState(0);
            composer.updateRememberedValue(slot);
        }
        return (MutableState) slot;
    }
}
