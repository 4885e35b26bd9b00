package unnamed;

/** Material 3 typography token keys. */
public enum TypographyStyle {
    TitleLarge
}
