/*
 * Two static helpers: one creates a mutable snapshot state holding an int, and the other chooses
 * the CreationExtras a view-model owner supplies by default.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/** The runtime's mutableIntStateOf and the view-model default creation extras. */
public final class ArrayUtilsFactory {
    private ArrayUtilsFactory() {
    }

    public static MutableState mutableIntStateOf(int value) {
        return new SnapshotState(value);
    }

    /** The owner's default CreationExtras (androidx.lifecycle.viewmodel.compose's defaultExtras). */
    public static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
        // Owners without a default factory, such as BaseActivity itself, get the empty extras.
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
