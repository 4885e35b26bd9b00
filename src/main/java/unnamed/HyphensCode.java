package unnamed;

/** A paragraph's hyphenation (Compose Hyphens) as its int code. */
public final class HyphensCode {
    public final int value;

    public HyphensCode(int value) {
        this.value = value;
    }
}
