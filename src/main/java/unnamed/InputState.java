package unnamed;

/** The text of an input field; writing it recomposes the field and its readers. */
public final class InputState {
    public final MutableState text;

    public InputState(String initial) {
        this.text = StateHelpers.mutableStateOf(initial);
    }

    public String getText() {
        return (String) text.getValue();
    }

    /** What typing does: replaces the text. */
    public void setText(String value) {
        text.setValue(value);
    }
}
