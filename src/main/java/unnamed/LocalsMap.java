/*
 * Maps composition locals to their provided values. plus returns a new map with one entry added or
 * replaced and leaves the receiver unchanged, so outer scopes keep their own view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The composition locals in force at a point of the composition (an immutable map). */
public final class LocalsMap {
    public static final LocalsMap EMPTY = new LocalsMap(new HashMap<>());
    private final Map<LocalKey, Object> values;

    private LocalsMap(Map<LocalKey, Object> values) {
        this.values = values;
    }

    public LocalsMap plus(LocalKey key, Object value) {
        HashMap<LocalKey, Object> copy = new HashMap<>(values);
        copy.put(key, value);
        return new LocalsMap(copy);
    }

    public Object get(LocalKey key) {
        // containsKey is used rather than a null check, so an explicitly provided null is returned
        // instead of the key's default.
        return values.containsKey(key) ? values.get(key) : key.defaultValue();
    }

    @Override
    public boolean equals(Object o) {
        // Compares by content, so two maps built from the same entries are equal.
        return o instanceof LocalsMap && ((LocalsMap) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
