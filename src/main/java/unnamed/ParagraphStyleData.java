package unnamed;

/**
 * A paragraph's style (Compose ParagraphStyle). Codes are the TextAlignCode, TextDirectionCode,
 * LineBreakCode and HyphensCode values; lineHeight is a PackedTextUnit; textIndent is held in its
 * saved form.
 */
public final class ParagraphStyleData {
    public final int textAlign;
    public final int textDirection;
    public final long lineHeight;
    public final Object textIndent;
    public final PlatformParagraphData platformStyle;
    public final LineHeightStyleData lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotionData textMotion;

    public ParagraphStyleData(int textAlign, int textDirection, long lineHeight, Object textIndent,
            PlatformParagraphData platformStyle, LineHeightStyleData lineHeightStyle, int lineBreak, int hyphens,
            TextMotionData textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
    }
}
