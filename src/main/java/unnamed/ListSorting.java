package unnamed;

import java.util.Comparator;
import java.util.List;

/** MutableList.sortWith. */
public final class ListSorting {
    private ListSorting() {
    }

    @SuppressWarnings("unchecked")
    public static void sortWith(Comparator comparator, List list) {
        if (list.size() > 1) {
            list.sort(comparator);
        }
    }
}
