package unnamed;

import android.content.Context;

/** Resume on the movie screen: opens the player on the movie at the saved position. */
public final class ResumeActionLambda implements NoArgFunction {
    public final Context context;
    public final MovieDetailsModel model;
    public final MovieEntity movie;
    public final Long positionMs;

    public ResumeActionLambda(Context context, MovieDetailsModel model, MovieEntity movie, Long positionMs, byte variant) {
        this.context = context;
        this.model = model;
        this.movie = movie;
        this.positionMs = positionMs;
    }

    @Override
    public Object invoke() {
        PlayActionLambda.play(context, model, movie, positionMs);
        return kotlin.Unit.INSTANCE;
    }
}
