package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** LocalViewModelStoreOwner: provided by ComposeSupport when the activity owns a ViewModelStore. */
public final class ViewModelLocals {
    public static final LocalKey key = LocalKey.of("LocalViewModelStoreOwner", null);

    private ViewModelLocals() {
    }

    public static ViewModelStoreOwner current(UiComposer composer) {
        return (ViewModelStoreOwner) composer.consume(key);
    }
}
