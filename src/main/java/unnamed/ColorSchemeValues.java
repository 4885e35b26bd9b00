package unnamed;

/**
 * A Material 3 colour scheme (ColorScheme): 48 packed colours in the order of its constructor,
 * primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, the same five-less-one
 * for secondary and tertiary, background, onBackground, surface, onSurface, surfaceVariant,
 * onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer,
 * onErrorContainer, outline, outlineVariant, scrim, the surface brightness and container levels,
 * then the fixed primary, secondary and tertiary colours.
 */
public final class ColorSchemeValues {
    public final long[] colors;

    public ColorSchemeValues(long... colors) {
        this.colors = colors;
    }
}
