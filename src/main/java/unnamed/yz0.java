package unnamed;

/** Minified holder PlayerControlsLambda calls: Z = Updater.set, V = Updater.reconcile, G = Icons.Filled.FavoriteBorder. */
public final class yz0 {
    private yz0() {
    }

    public static void Z(ComposeSetter setter, UiComposer composer, Object value) {
        NodeUpdater.set(setter, composer, value);
    }

    public static void V(UiComposer composer) {
        NodeUpdater.reconcile(composer);
    }

    public static VectorIcon G() {
        return IconCache.favoriteBorder();
    }
}
