package unnamed;

/** Runs when the movie screen resumes (back from the player): refreshes the model. */
public final class MovieRefresh implements NoArgFunction {
    public final MovieDetailsModel model;

    public MovieRefresh(MovieDetailsModel model, byte tag) {
        this.model = model;
    }

    @Override
    public Object invoke() {
        model.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
