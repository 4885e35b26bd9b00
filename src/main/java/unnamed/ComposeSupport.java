package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.WeakHashMap;

/**
 * setContent of the plain Compose stand-in: one Composition per activity (disposed on ON_DESTROY) with
 * LocalContext, LocalLifecycleOwner and LocalViewModelStoreOwner; the activity shows the tree's printout
 * in a TextView (nodes draw no pixels).
 */
public final class ComposeSupport {
    private static final WeakHashMap<Activity, Composition> hosts = new WeakHashMap<>();

    private ComposeSupport() {
    }

    private static LocalsMap rootLocals(Context context) {
        LocalsMap locals = LocalsMap.EMPTY.plus(CompositionLocalErrors.context, context);
        if (context instanceof LifecycleOwner) {
            locals = locals.plus(LifecycleLocals.owner, context);
        }
        if (context instanceof ViewModelStoreOwner) {
            locals = locals.plus(ViewModelLocals.key, context);
        }
        return locals;
    }

    public static Composition setContent(Activity activity, Object content) {
        Composition composition = hosts.get(activity);
        if (composition == null) {
            Composition created = new Composition(rootLocals(activity));
            TextView view = new TextView(activity);
            activity.setContentView(view);
            created.onComposed = () -> view.setText(created.print());
            hosts.put(activity, created);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        created.dispose();
                        hosts.remove(activity);
                    }
                });
            }
            composition = created;
        }
        composition.setContent(content);
        return composition;
    }

    /** The composition set on this activity, or null. */
    public static Composition of(Activity activity) {
        return hosts.get(activity);
    }

    /** Composes content outside an activity (tests): the caller disposes the result. */
    public static Composition compose(Context context, Object content) {
        Composition composition = new Composition(rootLocals(context));
        composition.setContent(content);
        return composition;
    }
}
