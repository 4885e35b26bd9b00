package unnamed;

/** The composition local of the app's typography (TypeScale.DEFAULT unless provided). */
public final class TypographyLocal {
    public static final LocalKey key = LocalKey.of("LocalTypography", TypeScale.DEFAULT);

    private TypographyLocal() {
    }
}
