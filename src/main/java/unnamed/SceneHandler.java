package unnamed;

/** What a shown scene registers with the scene controller (its back handling). */
public interface SceneHandler {
}
