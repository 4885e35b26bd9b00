package unnamed;

/** Media3 stand-in for DefaultAllocator: hands out 64 KiB buffers and counts them. */
public final class fb0 {
    public static final int INDIVIDUAL_ALLOCATION_SIZE = 65536;
    private final boolean trimOnReset;
    private int allocated;

    public fb0(byte unused) {
        this.trimOnReset = true;
    }

    public synchronized byte[] allocate() {
        allocated++;
        return new byte[INDIVIDUAL_ALLOCATION_SIZE];
    }

    public synchronized void release(byte[] buffer) {
        allocated--;
    }

    public synchronized int getTotalBytesAllocated() {
        return allocated * INDIVIDUAL_ALLOCATION_SIZE;
    }
}
