package unnamed;

/** Pixels per dp and the font scale a layer's content is recorded with (Compose Density). */
public interface LayerDensity {
    float getDensity();

    float getFontScale();
}
