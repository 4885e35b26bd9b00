package unnamed;

/** Back handling of a shown scene: returns true when it consumed the back press. */
public interface SceneHandler {
    boolean handleBack(SceneState state);
}
