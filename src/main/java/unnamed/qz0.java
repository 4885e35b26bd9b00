package unnamed;

/** Media3 stand-in for Assertions. */
public final class qz0 {
    private qz0() {
    }

    /** checkState */
    public static void H(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
