package unnamed;

/** LocalContext, and the failure of a composition local read where none is provided. */
public final class CompositionLocalErrors {
    public static final LocalKey context = LocalKey.computed("LocalContext", new ValueProvider((byte) 2));

    private CompositionLocalErrors() {
    }

    public static Object missing(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
