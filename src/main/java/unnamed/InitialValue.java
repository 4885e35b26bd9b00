package unnamed;

/** The marker a composition local holds before anything was provided for it. */
public final class InitialValue {
    public static final InitialValue VALUE = new InitialValue();

    private InitialValue() {
    }

    @Override
    public String toString() {
        return "InitialValue";
    }
}
