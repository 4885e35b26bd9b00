package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Builds coroutine jobs. */
public final class JobFactory {
    private JobFactory() {
    }

    /** SupervisorJob(): a job whose children fail without cancelling it or each other. */
    public static CompletableJob supervisor() {
        return SupervisorKt.SupervisorJob(null);
    }
}
