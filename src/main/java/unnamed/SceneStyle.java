package unnamed;

/** How a scene host is laid out: the modifier of its box. */
public final class SceneStyle {
    public final ModifierSpec modifier;

    public SceneStyle(ModifierSpec modifier) {
        this.modifier = modifier;
    }
}
