package unnamed;

/** The string and Spacer composables under the names ContentLambdas uses (see ComposeStrings). */
public final class UiResources {
    private UiResources() {
    }

    public static String string(int id, UiComposer composer) {
        return ComposeStrings.stringResource(id, composer);
    }

    public static String formattedString(int id, Object[] args, UiComposer composer) {
        return ComposeStrings.formattedString(id, args, composer);
    }

    public static void spacer(UiComposer composer, ModifierSpec modifier) {
        ComposeStrings.spacer(composer, modifier);
    }
}
