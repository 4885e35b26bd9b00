package unnamed;

/** Look of an input field: its modifier. */
public final class InputStyle {
    public final ModifierSpec modifier;

    public InputStyle(ModifierSpec modifier) {
        this.modifier = modifier;
    }
}
