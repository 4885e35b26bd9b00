package unnamed;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.brivetor.player.App;
import com.brivetor.player.player.PlayerActivity;

/**
 * Builds the PlayerViewModel from the activity's intent extras: kind ("live", "movie" or
 * "episode"), playlist, id, context (the series of an episode, the category of a channel) and
 * start (ms).
 */
public final class PlayerViewModelFactory implements ViewModelProvider.Factory {
    private final PlayerActivity activity;

    public PlayerViewModelFactory(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intent intent = activity.getIntent();
        String kind = intent.getStringExtra("kind");
        String id = intent.getStringExtra("id");
        String context = intent.getStringExtra("context");
        return (T) new PlayerViewModel(((App) activity.getApplication()).getContainer(),
                kind == null ? "" : kind, intent.getLongExtra("playlist", 0L), id == null ? "" : id,
                context == null ? "" : context, intent.getLongExtra("start", 0L));
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
