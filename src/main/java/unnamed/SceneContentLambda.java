package unnamed;

/** The content block a scene host runs: the scene's body for its state. */
public final class SceneContentLambda implements TwoArgFunction {
    public final SceneContent content;
    public final SceneState state;

    public SceneContentLambda(SceneContent content, SceneState state, byte tag) {
        this.content = content;
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content.render(state, (UiComposer) composer, (Integer) changed);
        return kotlin.Unit.INSTANCE;
    }
}
