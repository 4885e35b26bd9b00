package unnamed;

/** DisposableEffect body of a scene: registers its back handler while the scene is shown. */
public final class SceneEffect implements OneArgFunction {
    public final SceneController controller;
    public final SceneState state;
    public final SceneHandler handler;

    public SceneEffect(SceneController controller, SceneState state, SceneHandler handler, byte tag) {
        this.controller = controller;
        this.state = state;
        this.handler = handler;
    }

    @Override
    public Object invoke(Object scope) {
        controller.register(state, handler);
        return (NoArgFunction) () -> {
            controller.unregister(state, handler);
            return kotlin.Unit.INSTANCE;
        };
    }
}
