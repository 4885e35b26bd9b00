package unnamed;

/** How text is laid out when it moves or scales (Compose TextMotion). */
public final class TextMotionData {
    public final int linearity;
    public final boolean subpixel;

    public TextMotionData(int linearity, boolean subpixel) {
        this.linearity = linearity;
        this.subpixel = subpixel;
    }
}
