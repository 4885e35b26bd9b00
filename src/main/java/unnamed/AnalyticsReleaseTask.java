package unnamed;

/** Runnable lambda; kind 13 releases the analytics collector on its own thread. */
public final class AnalyticsReleaseTask implements Runnable {
    private final Object target;
    private final byte kind;

    public AnalyticsReleaseTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AnalyticsCollector) target).release();
    }
}
