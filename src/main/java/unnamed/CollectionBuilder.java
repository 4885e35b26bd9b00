/*
 * A growable array-backed list whose single add path, add(index, element), shifts the tail right
 * and doubles the array when full. Once the read-only flag is set, checkIsMutable makes add throw.
 * EMPTY is a shared instance that is read-only from class load.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/** kotlin's ListBuilder: a growable list that becomes read-only once built. */
public final class CollectionBuilder extends AbstractList<Object> {
    public static final CollectionBuilder EMPTY = new CollectionBuilder(0);

    static {
        // Set here so every caller sharing EMPTY gets an exception from add instead of changing
        // it.
        EMPTY.isReadOnly = true;
    }

    private Object[] array;
    public int length;
    public boolean isReadOnly;

    public CollectionBuilder(int capacity) {
        // At least one slot, so doubling never stays at zero: capacity 0 gives length 1, then 2,
        // then 4.
        array = new Object[Math.max(capacity, 1)];
    }

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return array[index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public void add(int index, Object element) {
        checkIsMutable();
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        if (length == array.length) {
            array = Arrays.copyOf(array, array.length * 2);
        }
        System.arraycopy(array, index, array, index + 1, length - index);
        array[index] = element;
        length++;
        modCount++;
    }
}
