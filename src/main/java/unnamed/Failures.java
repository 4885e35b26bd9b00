package unnamed;

/** The failure of an exhaustive when without a matching branch. */
public final class Failures {
    private Failures() {
    }

    public static void noBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
