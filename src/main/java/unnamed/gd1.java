package unnamed;

import java.util.Collections;
import java.util.List;

/** Guava stand-in: ImmutableList.of(element). */
public final class gd1 {
    private gd1() {
    }

    public static <T> List<T> n(T element) {
        return Collections.singletonList(element);
    }
}
