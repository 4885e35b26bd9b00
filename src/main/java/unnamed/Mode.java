package unnamed;

/** The state code of a keyed entry (KeyWrapper.store). */
public final class Mode {
    public final byte code;

    public Mode(byte code) {
        this.code = code;
    }
}
