/*
 * Gives an Activity a lifecycle registry driven by its own callbacks and a ViewModelStore kept
 * across configuration changes through the non-configuration instance. The store is cleared only
 * on a real finish.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The activity base (the part of androidx ComponentActivity the app uses): a lifecycle owner following the
 * activity callbacks and a ViewModelStore kept across configuration changes, cleared when the activity finishes.
 */
public class BaseActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    public final ActivityLifecycle lifecycleRegistry = new ActivityLifecycle(this);
    private ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            // After a configuration change the previous instance's store comes back here, so view
            // models survive; otherwise a fresh store is made.
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // This is null if getViewModelStore was never called, and then the next instance builds a
        // new store.
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events that raise the state are sent after super returns, and those that lower it before
        // super runs, mirroring the callbacks' nesting.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // A configuration change keeps the store for the next instance, so only a real finish
        // clears its view models.
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }
}
