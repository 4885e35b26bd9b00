package unnamed;

/** Composer helpers outlined by the compiler: the key-hash node update and remember { FocusRequester() }. */
public final class GroupCompose {
    private GroupCompose() {
    }

    public static void applyKeyHash(int keyHash, UiComposer composer, ComposeSetter setter, UiComposer applier) {
        NodeUpdater.set(setter, composer, keyHash);
        NodeUpdater.reconcile(applier);
    }

    /** Call right after rememberedValue() returned EMPTY: stores and returns a new FocusHandle. */
    public static FocusHandle rememberFocus(UiComposer composer) {
        FocusHandle focus = new FocusHandle();
        composer.updateRememberedValue(focus);
        return focus;
    }
}
