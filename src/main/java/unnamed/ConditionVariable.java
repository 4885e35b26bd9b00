package unnamed;

/** Media3 stand-in for ConditionVariable: one thread waits until another opens it. */
public final class ConditionVariable {
    private final PlayerClock clock;
    private boolean isOpen;

    public ConditionVariable(PlayerClock clock) {
        this.clock = clock;
    }

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }

    /** True when opened in time. Waits in real time. */
    public synchronized boolean blockUninterruptible(long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        boolean interrupted = false;
        while (!isOpen) {
            long left = (end - System.nanoTime()) / 1_000_000L;
            if (left <= 0) break;
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
        return isOpen;
    }
}
