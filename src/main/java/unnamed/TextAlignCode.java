package unnamed;

/** A paragraph's text alignment (Compose TextAlign) as its int code. */
public final class TextAlignCode {
    public final int value;

    public TextAlignCode(int value) {
        this.value = value;
    }
}
