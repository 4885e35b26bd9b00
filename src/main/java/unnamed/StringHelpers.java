package unnamed;

/** CharSequence.isBlank (null counts as blank here, as the notes may be absent). */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
