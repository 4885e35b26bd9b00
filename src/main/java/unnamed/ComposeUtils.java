package unnamed;

/** Compose runtime helpers used by the restart blocks, and the scene host. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /**
     * updateChangedFlags: a restart keeps the caller's force bit (bit 0) and marks every
     * parameter whose bits were "same" or "changed" as "same" (static stays static).
     */
    public static int changedFlags(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & ~(0x12492492 | 0x24924924)) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /** Shows the content of the current scene in a box styled by the scene's style. */
    public static void sceneHost(SceneState state, SceneStyle style, Object content, UiComposer composer, int changed) {
        ModifierSpec m = style == null ? SizeModifierFactory.fillMaxSize : style.modifier;
        UiKit.startLayout(composer, MeasurePolicy.box(Alignment.TopStart, false), m);
        composer.startGroup(-2037512704, state.key);
        ComposableLambda.call2(content, composer, 0);
        composer.endGroup(false);
        composer.endGroup(true);
    }
}
