package unnamed;

/** Focus, click and semantics modifiers; the node printout shows [clickable] and [focused]. */
public final class FocusModifiers {
    private FocusModifiers() {
    }

    /** Modifier.focusRequester(focus): binds the handle to the node carrying it. */
    public static ModifierSpec focusWith(ModifierSpec modifier, FocusHandle focus) {
        return ModifierElement.add(modifier, "focusRequester", focus);
    }

    public static ModifierSpec focusable(ModifierSpec modifier) {
        return ModifierElement.add(modifier, "focusable", Boolean.TRUE);
    }

    /** onFocusChanged: the handler gets Boolean hasFocus. */
    public static ModifierSpec onFocusChanged(ModifierSpec modifier, Object handler) {
        return ModifierElement.add(modifier, "onFocusChanged", handler);
    }

    /** clickable(onClick): a Function0 run by LayoutNode.click. */
    public static ModifierSpec clickable(ModifierSpec modifier, Object onClick) {
        return ModifierElement.add(modifier, "clickable", onClick);
    }

    /** semantics { stateDescription = description } (printed in brackets). */
    public static ModifierSpec semantics(ModifierSpec modifier, String description) {
        return ModifierElement.add(modifier, "semantics", description);
    }
}
