package unnamed;

/** A colour filter applied when a graphics layer is drawn (Compose ColorFilter over Android's). */
public final class LayerColorFilter {
    public final android.graphics.ColorFilter nativeFilter;

    public LayerColorFilter(android.graphics.ColorFilter nativeFilter) {
        this.nativeFilter = nativeFilter;
    }
}
