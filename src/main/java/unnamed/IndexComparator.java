package unnamed;

import java.util.Comparator;

/** Orders Side entries by their index (the comparator ArrayUtils.filterByIndexRange sorts with). */
public final class IndexComparator implements Comparator<Object> {
    public final byte variant;

    public IndexComparator(byte variant) {
        this.variant = variant;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((Side) a).getIndex(), ((Side) b).getIndex());
    }
}
