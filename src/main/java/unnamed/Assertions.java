/*
 * Throws an IllegalStateException without a message when the condition is false.
 */
package unnamed;

/** Media3 stand-in for Assertions. */
public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
