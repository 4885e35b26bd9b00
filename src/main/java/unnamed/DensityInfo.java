/*
 * Carries the screen density and font scale together with the converter for font-scaled sizes; all
 * three are fixed at construction.
 */
package unnamed;

/** Density with its font-scale converter (DensityWithConverter). */
public final class DensityInfo {
    public final float density;
    public final float fontScale;
    public final FontScaleMapper converter;

    public DensityInfo(float density, float fontScale, FontScaleMapper converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }
}
