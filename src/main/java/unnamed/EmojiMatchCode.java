package unnamed;

/** How emoji are matched in a paragraph (Compose EmojiSupportMatch) as its int code. */
public final class EmojiMatchCode {
    public final int value;

    public EmojiMatchCode(int value) {
        this.value = value;
    }
}
