/*
 * Converts between sp and dp by one fixed factor: fontScale 1.5 turns 16 sp into 24 dp, and back.
 */
package unnamed;

/** The linear font-scale converter: dp = sp * fontScale. */
public final class LinearFontScale implements FontScaleMapper {
    public final float fontScale;

    public LinearFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public float convertSpToDp(float sp) {
        return sp * fontScale;
    }

    @Override
    public float convertDpToSp(float dp) {
        return dp / fontScale;
    }
}
