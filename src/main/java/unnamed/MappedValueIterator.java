/*
 * Adapts an iterator of Map.Entry objects so that next yields values through transform, while
 * hasNext and remove go straight to the delegate.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class MappedValueIterator implements Iterator<Object> {
    public final Iterator delegate;

    public MappedValueIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    /**
     * The default casts to Map.Entry, so other element types fail on next.
     */
    public Object transform(Object entry) {
        return ((Map.Entry)entry).getValue();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
