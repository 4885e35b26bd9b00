/*
 * Holds the Material 3 light scheme as static packed longs, each built once at class load by
 * ColorCode.fromArgb. That call moves the ARGB value into the high 32 bits and leaves the
 * colour-space bits zero. The values are plain longs, so tokens with the same colour compare equal
 * with ==.
 */
package unnamed;

/** The Material 3 light colour scheme tokens (ColorLightTokens), as packed Compose colours. */
public final class ColorTokens {
    /**
     * Never instantiated; only the static fields are read.
     */
    private ColorTokens() {
    }

    /**
     * Worked example: 0xFF6750A4 masked to its low 32 bits and shifted left 32 gives
     * 0xFF6750A4_00000000, with zero in the low half.
     */
    public static final long primary = ColorCode.fromArgb(0xFF6750A4L);
    /**
     * White here, and again for onSecondary, onTertiary, onError and surfaceContainerLowest, so
     * these five tokens hold the same long.
     */
    public static final long onPrimary = ColorCode.fromArgb(0xFFFFFFFFL);
    public static final long primaryContainer = ColorCode.fromArgb(0xFFEADDFFL);
    public static final long onPrimaryContainer = ColorCode.fromArgb(0xFF21005DL);
    public static final long inversePrimary = ColorCode.fromArgb(0xFFD0BCFFL);
    public static final long secondary = ColorCode.fromArgb(0xFF625B71L);
    public static final long onSecondary = ColorCode.fromArgb(0xFFFFFFFFL);
    public static final long secondaryContainer = ColorCode.fromArgb(0xFFE8DEF8L);
    public static final long onSecondaryContainer = ColorCode.fromArgb(0xFF1D192BL);
    public static final long tertiary = ColorCode.fromArgb(0xFF7D5260L);
    public static final long onTertiary = ColorCode.fromArgb(0xFFFFFFFFL);
    public static final long tertiaryContainer = ColorCode.fromArgb(0xFFFFD8E4L);
    public static final long onTertiaryContainer = ColorCode.fromArgb(0xFF31111DL);
    /**
     * background, surface and surfaceBright share one value, as do onBackground and onSurface, so
     * packed equality cannot tell them apart.
     */
    public static final long background = ColorCode.fromArgb(0xFFFEF7FFL);
    public static final long onBackground = ColorCode.fromArgb(0xFF1D1B20L);
    public static final long surface = ColorCode.fromArgb(0xFFFEF7FFL);
    public static final long onSurface = ColorCode.fromArgb(0xFF1D1B20L);
    public static final long surfaceVariant = ColorCode.fromArgb(0xFFE7E0ECL);
    public static final long onSurfaceVariant = ColorCode.fromArgb(0xFF49454FL);
    public static final long inverseSurface = ColorCode.fromArgb(0xFF322F35L);
    public static final long inverseOnSurface = ColorCode.fromArgb(0xFFF5EFF7L);
    public static final long error = ColorCode.fromArgb(0xFFB3261EL);
    public static final long onError = ColorCode.fromArgb(0xFFFFFFFFL);
    public static final long errorContainer = ColorCode.fromArgb(0xFFF9DEDCL);
    public static final long onErrorContainer = ColorCode.fromArgb(0xFF410E0BL);
    public static final long outline = ColorCode.fromArgb(0xFF79747EL);
    public static final long outlineVariant = ColorCode.fromArgb(0xFFCAC4D0L);
    /**
     * Opaque black: alpha FF with zero colour bits, so its packed form is 0xFF000000_00000000.
     */
    public static final long scrim = ColorCode.fromArgb(0xFF000000L);
    public static final long surfaceBright = ColorCode.fromArgb(0xFFFEF7FFL);
    public static final long surfaceDim = ColorCode.fromArgb(0xFFDED8E1L);
    public static final long surfaceContainer = ColorCode.fromArgb(0xFFF3EDF7L);
    public static final long surfaceContainerHigh = ColorCode.fromArgb(0xFFECE6F0L);
    public static final long surfaceContainerHighest = ColorCode.fromArgb(0xFFE6E0E9L);
    public static final long surfaceContainerLow = ColorCode.fromArgb(0xFFF7F2FAL);
    public static final long surfaceContainerLowest = ColorCode.fromArgb(0xFFFFFFFFL);
    /**
     * The fixed colours reuse existing values: primaryFixed equals primaryContainer,
     * primaryFixedDim equals inversePrimary and onPrimaryFixed equals onPrimaryContainer.
     */
    public static final long primaryFixed = ColorCode.fromArgb(0xFFEADDFFL);
    public static final long primaryFixedDim = ColorCode.fromArgb(0xFFD0BCFFL);
    public static final long onPrimaryFixed = ColorCode.fromArgb(0xFF21005DL);
    public static final long onPrimaryFixedVariant = ColorCode.fromArgb(0xFF4F378BL);
    /**
     * secondaryFixed and onSecondaryFixed repeat secondaryContainer and onSecondaryContainer.
     */
    public static final long secondaryFixed = ColorCode.fromArgb(0xFFE8DEF8L);
    public static final long secondaryFixedDim = ColorCode.fromArgb(0xFFCCC2DCL);
    public static final long onSecondaryFixed = ColorCode.fromArgb(0xFF1D192BL);
    public static final long onSecondaryFixedVariant = ColorCode.fromArgb(0xFF4A4458L);
    /**
     * tertiaryFixed and onTertiaryFixed repeat tertiaryContainer and onTertiaryContainer.
     */
    public static final long tertiaryFixed = ColorCode.fromArgb(0xFFFFD8E4L);
    public static final long tertiaryFixedDim = ColorCode.fromArgb(0xFFEFB8C8L);
    public static final long onTertiaryFixed = ColorCode.fromArgb(0xFF31111DL);
    public static final long onTertiaryFixedVariant = ColorCode.fromArgb(0xFF633B48L);
}
