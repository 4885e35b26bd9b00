/*
 * Immutable record of text span attributes. The constructor stores each of its thirteen arguments
 * as given, with no checks or defaults, so a null Object field stays null.
 */
package unnamed;

/**
 * A character-level style (Compose SpanStyle). Sizes are PackedTextUnit longs, background a packed
 * colour; font weight, baseline shift, geometric transform, decoration and shadow are held in
 * their saved form.
 */
public final class SpanStyleData {
    /**
     * Foreground is a ColorCode object while background is a raw packed long, so the two colours
     * are read differently.
     */
    public final ColorCode foreground;
    public final long fontSize;
    public final Object fontWeight;
    public final FontStyleCode fontStyle;
    public final FontSynthesisCode fontSynthesis;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final Object baselineShift;
    public final Object geometricTransform;
    public final LocaleListData localeList;
    public final long background;
    public final Object decoration;
    public final Object shadow;

    /**
     * fontSize, letterSpacing and background are all long, so swapped arguments still compile.
     */
    public SpanStyleData(ColorCode foreground, long fontSize, Object fontWeight, FontStyleCode fontStyle,
            FontSynthesisCode fontSynthesis, String fontFeatureSettings, long letterSpacing, Object baselineShift,
            Object geometricTransform, LocaleListData localeList, long background, Object decoration, Object shadow) {
        this.foreground = foreground;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.geometricTransform = geometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.decoration = decoration;
        this.shadow = shadow;
    }
}
