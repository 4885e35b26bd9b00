package unnamed;

/** The layout direction a layer's content is recorded with (Compose LayoutDirection). */
public enum LayerDirection {
    Ltr, Rtl
}
