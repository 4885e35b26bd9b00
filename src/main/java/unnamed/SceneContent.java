package unnamed;

/** The body of a scene: composes the given scene state. */
public interface SceneContent {
    void render(SceneState state, UiComposer composer, int changed);
}
