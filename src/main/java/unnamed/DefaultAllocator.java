package unnamed;

import java.util.ArrayDeque;

/** Media3 stand-in for DefaultAllocator: hands out 64 KiB buffers and reuses the released ones. */
public final class DefaultAllocator {
    public static final int INDIVIDUAL_ALLOCATION_SIZE = 65536;
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public DefaultAllocator(byte unused) {
    }

    public synchronized byte[] allocate() {
        byte[] buffer = free.poll();
        return buffer != null ? buffer : new byte[INDIVIDUAL_ALLOCATION_SIZE];
    }

    public synchronized void release(byte[] buffer) {
        if (free.size() < 16) free.push(buffer);
    }
}
