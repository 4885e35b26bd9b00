package unnamed;

/** Equality of packed Compose colours (Color.equals on the packed value). */
public final class ColorEquality {
    private ColorEquality() {
    }

    public static boolean equals(long first, long second) {
        return first == second;
    }
}
