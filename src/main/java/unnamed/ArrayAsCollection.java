package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** An array seen as a collection (kotlin ArrayAsCollection), e.g. to copy it into an ArrayList. */
public final class ArrayAsCollection extends AbstractCollection<Object> {
    private final Object[] values;
    public final boolean isVarargs;

    public ArrayAsCollection(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public Object[] toArray() {
        return isVarargs ? values : Arrays.copyOf(values, values.length, Object[].class);
    }
}
