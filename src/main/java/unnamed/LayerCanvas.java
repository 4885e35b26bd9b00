package unnamed;

/** The canvas a layer draws on (Compose Canvas), backed by an Android canvas. */
public interface LayerCanvas {
    android.graphics.Canvas getNativeCanvas();
}
