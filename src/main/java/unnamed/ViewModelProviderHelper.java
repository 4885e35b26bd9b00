/*
 * Fetches a view model from the owner's ViewModelStore, creating it with the given factory and
 * extras when the store has none.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/** viewModel(modelClass, owner, key, factory, extras) of lifecycle-viewmodel-compose, on the real ViewModelProvider. */
public final class ViewModelProviderHelper {
    private ViewModelProviderHelper() {
    }

    @SuppressWarnings("unchecked")
    public static Object get(ClassRef modelClass, ViewModelStoreOwner owner, String key, Object factory, Object extras,
                             UiComposer composer) {
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), (ViewModelProvider.Factory) factory,
                (CreationExtras) extras);
        Class<? extends ViewModel> type = (Class<? extends ViewModel>) modelClass.jClass;
        // A non-null key stores the model under that key, so one owner can hold several models of
        // one class; null uses the class's default key.
        return key != null ? provider.get(key, type) : provider.get(type);
    }
}
