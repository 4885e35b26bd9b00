package unnamed;

import java.util.ArrayList;

/** Keeps the handlers of the scenes on screen, newest last. */
public final class SceneController {
    public final ArrayList<SceneHandler> handlers = new ArrayList<>();

    public void register(SceneState state, SceneHandler handler) {
        handlers.add(handler);
    }

    public void unregister(SceneState state, SceneHandler handler) {
        handlers.remove(handler);
    }
}
