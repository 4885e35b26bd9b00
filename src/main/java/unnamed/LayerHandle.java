package unnamed;

/** The graphics layer being recorded (Compose GraphicsLayer): the owner of one GraphicsLayerApi implementation. */
public final class LayerHandle {
    public final GraphicsLayerApi impl;

    public LayerHandle(GraphicsLayerApi impl) {
        this.impl = impl;
    }
}
