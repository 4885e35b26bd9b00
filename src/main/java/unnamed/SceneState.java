package unnamed;

/** The scene a scene host shows, identified by its key (a route). */
public final class SceneState {
    public final Object key;

    public SceneState(Object key) {
        this.key = key;
    }
}
