/*
 * Wraps the lifecycle library's InitializerViewModelFactoryBuilder: addInitializer() registers one
 * initializer per view-model class, and build() returns the factory that runs them.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/** viewModelFactory { initializer { ... } }: the real InitializerViewModelFactoryBuilder. */
public final class ViewModelFactoryBuilder {
    private final InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();

    public ViewModelFactoryBuilder(byte variant) {
    }

    /** initializer is a function of the CreationExtras returning the view model. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addInitializer(ClassRef modelClass, Object initializer) {
        // The initializer is run through ComposableLambda.call1 with the CreationExtras, and its
        // result must be a ViewModel or the cast fails when the factory creates it.
        builder.addInitializer((KClass) modelClass.kClass,
                (Function1<CreationExtras, ViewModel>) extras -> (ViewModel) ComposableLambda.call1(initializer, extras));
    }

    public ViewModelProvider.Factory build() {
        return builder.build();
    }
}
