package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/** Guava stand-in for ImmutableList, as Media3 hands lists of cues and configurations. */
public class CueList extends AbstractList<Object> {
    private final Object[] items;

    public CueList(Object... items) {
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
