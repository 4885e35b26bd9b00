package unnamed;

/** Which font parts may be synthesised (Compose FontSynthesis) as its int code. */
public final class FontSynthesisCode {
    public final int value;

    public FontSynthesisCode(int value) {
        this.value = value;
    }
}
