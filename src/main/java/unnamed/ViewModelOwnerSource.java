/*
 * Supplies, on each call, one of the two inputs the activity's view models are obtained with,
 * chosen by kind.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.brivetor.player.player.PlayerActivity;

import kotlin.jvm.functions.Function0;

/** Producers for the view-model lazy: kind 0 the activity's ViewModelStore, kind 1 its creation extras. */
public final class ViewModelOwnerSource implements Function0<Object> {
    private final PlayerActivity activity;
    private final byte kind;

    public ViewModelOwnerSource(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) return activity.getViewModelStore();
        // Any kind other than 0 gets fresh extras holding only the application, under
        // AndroidViewModelFactory's application key.
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, activity.getApplication());
        return extras;
    }
}
