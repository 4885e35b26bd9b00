/*
 * Holds two paragraph settings, a font-padding flag and an emoji matching code, as immutable
 * fields set once by the constructor.
 */
package unnamed;

/** Android-only paragraph settings (Compose PlatformParagraphStyle). */
public final class PlatformParagraphData {
    public final boolean includeFontPadding;
    public final int emojiMatch;

    public PlatformParagraphData(boolean includeFontPadding, int emojiMatch) {
        this.includeFontPadding = includeFontPadding;
        this.emojiMatch = emojiMatch;
    }
}
