/*
 * Opens the player activity on the movie from position zero when invoked, passing the playlist and
 * movie ids as intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brivetor.player.player.PlayerActivity;

/** Play / Play from start on the movie screen: opens the player on the movie from its start. */
public final class PlayActionLambda implements NoArgFunction {
    public final Context context;
    public final MovieDetailsModel model;
    public final MovieEntity movie;
    public final byte variant;

    public PlayActionLambda(Context context, MovieDetailsModel model, MovieEntity movie, byte variant) {
        this.context = context;
        this.model = model;
        this.movie = movie;
        this.variant = variant;
    }

    /**
     * The kind extra is always "movie" here; startMs goes in the start extra, and invoke passes 0
     * to begin at the start.
     */
    static void play(Context context, MovieDetailsModel model, MovieEntity movie, long startMs) {
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra("kind", "movie")
                .putExtra("playlist", model.playlistId).putExtra("id", movie.id).putExtra("start", startMs));
    }

    @Override
    public Object invoke() {
        play(context, model, movie, 0L);
        // The no-argument function's result is Kotlin's Unit.
        return kotlin.Unit.INSTANCE;
    }
}
