package unnamed;

import java.util.Collections;
import java.util.List;

/** kotlin's EmptyList. */
public final class EmptyContext {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyContext() {
    }
}
