package unnamed;

/** Equality of packed Compose colours (Color.equals on the packed value). */
public final class lx3 {
    private lx3() {
    }

    public static boolean a(long first, long second) {
        return first == second;
    }
}
