package unnamed;

import java.util.AbstractList;

/** The empty list of type converters each DAO requires (Kotlin's EmptyList in the generated code). */
public final class DispatcherProvider extends AbstractList<Object> {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    private DispatcherProvider() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
