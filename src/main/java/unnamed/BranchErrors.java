package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Failure of an exhaustive branch that matched nothing (Kotlin's when on an enum). */
public final class BranchErrors {
    private BranchErrors() {
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
