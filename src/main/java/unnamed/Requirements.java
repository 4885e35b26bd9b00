/*
 * Throws IllegalArgumentException with the given message; never returns normally.
 */
package unnamed;

/** require(...) failure. */
public final class Requirements {
    private Requirements() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
