package unnamed;

/** ContentScale values of images. */
public final class ContentScale {
    /** ContentScale.Crop: scale to fill the bounds, cropping the overflow. */
    public static final String crop = "Crop";

    private ContentScale() {
    }
}
