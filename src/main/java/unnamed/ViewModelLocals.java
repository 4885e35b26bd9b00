package unnamed;

/** LocalViewModelStoreOwner: provided by ComposeSupport when the activity owns a ViewModelStore. */
public final class ViewModelLocals {
    public static final LocalKey key = LocalKey.of("LocalViewModelStoreOwner", null);

    private ViewModelLocals() {
    }

    public static ModelStoreOwner current(UiComposer composer) {
        return (ModelStoreOwner) composer.consume(key);
    }
}
