package unnamed;

/** Runs when the movie screen resumes (back from the player): refreshes the model. */
public final class MovieDataHolder implements NoArgFunction {
    public final MovieDetailsModel model;

    public MovieDataHolder(MovieDetailsModel model, byte tag) {
        this.model = model;
    }

    @Override
    public Object invoke() {
        model.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
