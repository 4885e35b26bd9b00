/*
 * Builds a ViewModelProvider from the three producers on first access and keeps the view model it
 * returns. All four fields must be set before getValue is called.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * ViewModelLazy: the view model is got from the store (or made by the factory) on the first
 * getValue() and kept.
 */
public final class LazyViewModel implements kotlin.Lazy<Object> {
    public KClass<?> viewModelClass;
    public Function0<?> storeProducer;
    public Function0<?> factoryProducer;
    public Function0<?> extrasProducer;
    private ViewModel cached;

    @Override
    @SuppressWarnings("unchecked")
    public Object getValue() {
        if (cached == null) {
            // The producers run only on this first call; later changes to what they would return
            // have no effect.
            ViewModelProvider provider = new ViewModelProvider((ViewModelStore) storeProducer.invoke(),
                    (ViewModelProvider.Factory) factoryProducer.invoke(), (CreationExtras) extrasProducer.invoke());
            // ViewModelProvider.get takes a Java Class, so the KClass is converted first.
            cached = provider.get((Class<ViewModel>) JvmClassMappingKt.getJavaClass(viewModelClass));
        }
        return cached;
    }

    @Override
    public boolean isInitialized() {
        return cached != null;
    }
}
