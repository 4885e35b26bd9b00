package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** The owner of a ViewModelStore (androidx.lifecycle.ViewModelStoreOwner). */
public interface ModelStoreOwner extends ViewModelStoreOwner {
}
