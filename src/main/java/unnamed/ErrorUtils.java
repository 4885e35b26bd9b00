/*
 * Static helpers that each throw: illegalState and fail raise IllegalStateException, and
 * illegalArgument raises IllegalArgumentException, each with the given message; none returns
 * normally.
 */
package unnamed;

/** check/require/error failures: each throws. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** error(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
