/*
 * Five text styles by role; TypographyLocal serves DEFAULT when no typography is provided.
 */
package unnamed;

/** The app's typography: text styles by role. */
public final class TypeScale {
    /**
     * Sizes fall from 28 to 13 sp, weights go 700, 600, 600, 400, 400, and colour 0 leaves every
     * colour unspecified.
     */
    public static final TypeScale DEFAULT = new TypeScale(new TextStyleSpec(28f, 700, 0L), new TextStyleSpec(22f, 600, 0L),
            new TextStyleSpec(18f, 600, 0L), new TextStyleSpec(16f, 400, 0L), new TextStyleSpec(13f, 400, 0L));

    public final TextStyleSpec headline;
    public final TextStyleSpec title;
    public final TextStyleSpec subtitle;
    public final TextStyleSpec body;
    public final TextStyleSpec caption;

    public TypeScale(TextStyleSpec headline, TextStyleSpec title, TextStyleSpec subtitle, TextStyleSpec body,
                     TextStyleSpec caption) {
        this.headline = headline;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.caption = caption;
    }
}
