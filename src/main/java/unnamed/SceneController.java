package unnamed;

import java.util.ArrayList;

/** Keeps the back handlers of the scenes on screen; back goes to the newest one first. */
public final class SceneController {
    private final ArrayList<Object[]> handlers = new ArrayList<>();

    public void register(SceneState state, SceneHandler handler) {
        handlers.add(new Object[]{state, handler});
    }

    public void unregister(SceneState state, SceneHandler handler) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i)[0] == state && handlers.get(i)[1] == handler) {
                handlers.remove(i);
                return;
            }
        }
    }

    /** Offers a back press to the handlers, newest first; true when one consumed it. */
    public boolean back() {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            Object[] entry = handlers.get(i);
            if (((SceneHandler) entry[1]).handleBack((SceneState) entry[0])) {
                return true;
            }
        }
        return false;
    }
}
