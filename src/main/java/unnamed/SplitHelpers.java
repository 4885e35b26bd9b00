/*
 * Copies the non-null strings of an array into a new list, keeping their order.
 */
package unnamed;

import java.util.ArrayList;

/** listOfNotNull(vararg). */
public final class SplitHelpers {
    private SplitHelpers() {
    }

    /**
     * For example, {"a", null, "b"} gives [a, b].
     */
    public static ArrayList listOfNotNull(String[] values) {
        ArrayList list = new ArrayList();
        for (String v : values) {
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }
}
