package unnamed;

public final class OverscrollConfiguration {

    public final long glowColor;

    public final gh2 drawPadding;

    public OverscrollConfiguration() {
        // 0xFF666666
        long color = ColorCode.fromArgb(4284900966L);
        gh2 padding = SizeModifiers.paddingValues(3);
        this.glowColor = color;
        this.drawPadding = padding;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // Requires the exact class, then compares the colour through lx3.a and the padding through
        // equals.
        return OverscrollConfiguration.class.equals(otherClass) && lx3.a(this.glowColor, ((OverscrollConfiguration) obj).glowColor) && this.drawPadding.equals(((OverscrollConfiguration) obj).drawPadding);
    }

    public final int hashCode() {
        int i = fy.h;
        // Uses the same two fields as equals: 31 times the colour's hash plus the padding's hash.
        return this.drawPadding.hashCode() + (Long.hashCode(this.glowColor) * 31);
    }

    public final String toString() {
        return "OverscrollConfiguration(glowColor=" + fy.h(this.glowColor) + ", drawPadding=" + this.drawPadding + ")";
    }
}
