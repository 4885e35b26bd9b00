package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first getValue(), by the given factory; thread-safe, as Kotlin's
 * lazy {} (the factory runs at most once, under this object's lock).
 */
public final class Lazy implements kotlin.Lazy {
    private static final Object UNSET = new Object();

    private Function0 factory;
    private volatile Object value = UNSET;

    public Lazy(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = factory.invoke();
                factory = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
