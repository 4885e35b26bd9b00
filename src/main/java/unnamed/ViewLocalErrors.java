package unnamed;

/** The failure of a view-level composition local read where none was provided (Compose noLocalProvidedFor). */
public final class ViewLocalErrors {
    private ViewLocalErrors() {
    }

    public static void missing(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
