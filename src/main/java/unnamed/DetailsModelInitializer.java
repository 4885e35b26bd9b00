package unnamed;

/**
 * View-model initializer of the details screens: tag 0 builds the movie model, tag 1 the series
 * model, for one content id.
 */
public final class DetailsModelInitializer implements OneArgFunction {
    public final PlayerDependencies dependencies;
    public final String id;
    public final byte tag;

    public DetailsModelInitializer(PlayerDependencies dependencies, String id, byte tag) {
        this.dependencies = dependencies;
        this.id = id;
        this.tag = tag;
    }

    /** The argument is the creation extras, which neither model needs. */
    @Override
    public Object invoke(Object extras) {
        return tag == 0 ? new MovieDetailsModel(dependencies, id) : new SeriesDetailsModel(dependencies, id);
    }
}
