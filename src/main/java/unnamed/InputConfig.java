package unnamed;

/** Hint shown while an input field is empty, and what the IME action (search/done) does with the text. */
public final class InputConfig {
    public final String hint;
    public final OneArgFunction onSubmit;

    public InputConfig(String hint, OneArgFunction onSubmit) {
        this.hint = hint;
        this.onSubmit = onSubmit;
    }
}
