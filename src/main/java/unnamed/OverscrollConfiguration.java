/*
 * Holds a glow colour and a draw padding as an immutable value with value-based equals, hashCode
 * and toString. The constructor always fills both fields with the same fixed defaults, and all
 * three methods read only those two fields.
 */
package unnamed;

public final class OverscrollConfiguration {

    public final long glowColor;

    public final PaddingValues drawPadding;

    public OverscrollConfiguration() {
        // 0xFF666666
        this.glowColor = ColorCode.fromArgb(4284900966L);
        this.drawPadding = SizeModifiers.paddingValues(3);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument yields a null class here, so equals returns false instead of throwing.
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // Requires the exact class, then compares the colour through ColorEquality.equals and the
        // padding through equals.
        return OverscrollConfiguration.class.equals(otherClass) && ColorEquality.equals(this.glowColor, ((OverscrollConfiguration) obj).glowColor) && this.drawPadding.equals(((OverscrollConfiguration) obj).drawPadding);
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal instances hash alike: the
        // colour's long hash times 31 plus the padding hash.
        return this.drawPadding.hashCode() + (Long.hashCode(this.glowColor) * 31);
    }

    public final String toString() {
        return "OverscrollConfiguration(glowColor=" + ColorFormat.toString(this.glowColor) + ", drawPadding=" + this.drawPadding + ")";
    }
}
