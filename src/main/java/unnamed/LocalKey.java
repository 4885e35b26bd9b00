package unnamed;

/**
 * A composition local (Compose's CompositionLocal): the value provided by an enclosing startProviders, else
 * its default (computed on each read when given as a function).
 */
public final class LocalKey {
    public final String name;
    private final Object defaultValue;
    private final boolean lazy;

    private LocalKey(String name, Object defaultValue, boolean lazy) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.lazy = lazy;
    }

    /** A local with a fixed default. */
    public static LocalKey of(String name, Object defaultValue) {
        return new LocalKey(name, defaultValue, false);
    }

    /** A local whose default comes from a Provider / Function0 (compositionLocalOf { ... }). */
    public static LocalKey computed(String name, Object defaultFactory) {
        return new LocalKey(name, defaultFactory, true);
    }

    public Object defaultValue() {
        return lazy ? ComposableLambda.call0(defaultValue) : defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
