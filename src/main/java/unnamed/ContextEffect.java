package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * DisposableEffect body of the movie screen: calls onResume each time the lifecycle owner (the
 * activity) resumes, e.g. back from the player, until the screen leaves.
 */
public final class ContextEffect implements OneArgFunction {
    public final LifecycleOwner owner;
    public final NoArgFunction onResume;

    public ContextEffect(LifecycleOwner owner, NoArgFunction onResume, byte tag) {
        this.owner = owner;
        this.onResume = onResume;
    }

    @Override
    public Object invoke(Object scope) {
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume.invoke();
            }
        };
        owner.getLifecycle().addObserver(observer);
        return (NoArgFunction) () -> {
            owner.getLifecycle().removeObserver(observer);
            return kotlin.Unit.INSTANCE;
        };
    }
}
