/*
 * Static helpers on raw collection types; each returns a new ArrayList or String and leaves its
 * input unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** Collection helpers: distinct, sorted, firstOrNull, joinToString, plus (concat). */
public final class ListConverter {
    private ListConverter() {
    }

    public static List distinct(Iterable iterable) {
        // A LinkedHashSet keeps the first occurrence of each element in encounter order, so [b, a,
        // b] gives [b, a].
        LinkedHashSet set = new LinkedHashSet();
        for (Object o : iterable) {
            set.add(o);
        }
        return new ArrayList(set);
    }

    @SuppressWarnings("unchecked")
    public static List sorted(Iterable iterable) {
        ArrayList list = new ArrayList();
        for (Object o : iterable) {
            list.add(o);
        }
        // A null comparator means natural ordering, so elements must be mutually Comparable; equal
        // elements keep their order.
        list.sort(null);
        return list;
    }

    public static Object firstOrNull(List list) {
        // Gives null both for an empty list and for a list whose first element is null.
        return list.isEmpty() ? null : list.get(0);
    }

    /** joinToString(separator, prefix, postfix, transform); mask bits 2, 4, 32 default prefix, postfix and transform. */
    public static String joinToString(Iterable iterable, String separator, String prefix, String postfix, Object transform, int mask) {
        // A null prefix, postfix or transform acts as if its mask bit were set.
        StringBuilder sb = new StringBuilder((mask & 2) != 0 || prefix == null ? "" : prefix);
        boolean first = true;
        for (Object o : iterable) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            // For [1, 2] with separator ", ", prefix "[", postfix "]" and mask 32, the result is
            // [1, 2].
            sb.append((mask & 32) != 0 || transform == null ? String.valueOf(o) : ComposableLambda.call1(transform, o));
        }
        return sb.append((mask & 4) != 0 || postfix == null ? "" : postfix).toString();
    }

    public static List concat(List first, List second) {
        // Sized up front to hold both lists without growing.
        ArrayList list = new ArrayList(first.size() + second.size());
        list.addAll(first);
        list.addAll(second);
        return list;
    }
}
