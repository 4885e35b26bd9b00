package unnamed;

/** A paragraph's text direction (Compose TextDirection) as its int code. */
public final class TextDirectionCode {
    public final int value;

    public TextDirectionCode(int value) {
        this.value = value;
    }
}
