/*
 * Collects chars in a growable buffer where count marks how many are valid, and returns a copy
 * trimmed to that count.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuilder extends ArrayBuilder {

    public char[] buffer;
    public int count;

    @Override
    public final Object toCharArray() {
        char[] result = Arrays.copyOf(buffer, count);
        return result;
    }

    @Override
    public final void ensureCapacity(int n) {
        char[] currentBuf = buffer;
        if (currentBuf.length < n) {
            // Growth at least doubles, so length 8 asked for 10 becomes 16, and an empty buffer
            // grows straight to n.
            int newSize = Math.max(n, 2 * currentBuf.length);
            buffer = Arrays.copyOf(currentBuf, newSize);
        }
    }

    @Override
    public final int size() {
        return count;
    }
}
