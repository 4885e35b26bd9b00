package unnamed;

/** The drawing commands a layer records (Compose's DrawScope.() -> Unit). */
public interface DrawBlock {
    void draw(LayerCanvas canvas, LayerDensity density, LayerDirection direction);
}
