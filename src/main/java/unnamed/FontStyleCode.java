package unnamed;

/** A font style (Compose FontStyle: 0 normal, 1 italic) as its int code. */
public final class FontStyleCode {
    public final int value;

    public FontStyleCode(int value) {
        this.value = value;
    }
}
