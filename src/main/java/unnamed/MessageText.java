package unnamed;

/** Outlined string concatenations of error messages. */
public final class MessageText {
    private MessageText() {
    }

    public static String format(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /** prefix + value + suffix (the value comes first in the compiled call). */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
