package unnamed;

/** ContentScale values of images. */
public final class BoxAlignments {
    /** ContentScale.Crop: scale to fill the bounds, cropping the overflow. */
    public static final String crop = "Crop";

    private BoxAlignments() {
    }
}
