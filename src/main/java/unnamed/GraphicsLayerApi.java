/*
 * Contract for a graphics layer that holds its own drawing state: alpha, scale, translation,
 * three-axis rotation, pivot, camera distance, shadow elevation and colors, blend mode, color
 * filter, compositing strategy, clipping, outline and bounds. Content is captured by record with a
 * density, direction, layer handle and draw block, then replayed onto a canvas by draw. The
 * recorded list can be dropped with discardDisplayList.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayerApi {
    public static final ComposeTokens Defaults = ComposeTokens.LAYER_DEFAULTS;

    /**
     * Implementations report overlapping rendering unless they override this.
     */
    default boolean hasOverlappingRendering() {
        return true;
    }

    void setAlpha(float value);

    Matrix calculateMatrix();

    /**
     * Sets the position together with a size that is packed into a single long.
     */
    void setPosition(int x, int y, long size);

    float getAlpha();

    void setColorFilter(LayerColorFilter colorFilter);

    void setScaleX(float value);

    float getScaleX();

    float getScaleY();

    void setScaleY(float value);

    float getTranslationX();

    int getBlendMode();

    void setPivotOffset(long offset);

    long getAmbientShadowColor();

    float getTranslationY();

    void setTranslationX(float value);

    void setTranslationY(float value);

    float getShadowElevation();

    void setShadowElevation(float value);

    void setBounds(int left, int top, int right, int bottom);

    float getRotationX();

    void setRotationX(float value);

    void setRotationY(float value);

    long getSpotShadowColor();

    void setAmbientShadowColor(long color);

    void setOutline(Outline outline, long size);

    void setRotationZ(float value);

    void setBlendMode(int mode);

    float getRotationY();

    void discardDisplayList();

    void record(LayerDensity density, LayerDirection direction, LayerHandle layer, DrawBlock block);

    float getRotationZ();

    void draw(LayerCanvas canvas);

    void setClip(boolean clip);

    int getCompositingStrategy();

    float getCameraDistance();

    LayerColorFilter getColorFilter();

    void setCompositingStrategy(int strategy);

    void setCameraDistance(float value);

    void setSpotShadowColor(long color);
}
