package unnamed;

/** The no-value result that binding-only blocks return (Kotlin's Unit, as the minified code names it). */
public final class fy3 {
    public static final fy3 a = new fy3();

    private fy3() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
