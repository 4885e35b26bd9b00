package unnamed;

/** The app's text input (the search box), a focusable row on the Compose stand-in. */
public final class InputFields {
    private InputFields() {
    }

    /**
     * An input row: optional leading content, the text (or the hint in the secondary colour while
     * empty), optional trailing content. The node carries the state as "textInput" and the submit
     * action as "onSubmit", which is where typing and the IME action arrive.
     */
    public static void field(InputState state, InputConfig config, Object leading, Object trailing, InputStyle style,
            UiComposer composer, int changed) {
        ModifierSpec m = style == null ? EmptyModifier.INSTANCE : style.modifier;
        m = ModifierElement.add(FocusModifiers.focusable(m), "textInput", state);
        if (config.onSubmit != null) {
            m = ModifierElement.add(m, "onSubmit", (NoArgFunction) () -> config.onSubmit.invoke(state.getText()));
        }
        m = SizeModifiers.padding(Effects.background(m, Palette.surface, Shapes.rounded(8.0f)), 12.0f, 10.0f, 0);
        UiKit.startLayout(composer, MeasurePolicy.row(new SpacedArrangement(8.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), m);
        slot(leading, 1, composer);
        String text = state.getText();
        boolean empty = text == null || text.isEmpty();
        CommonWidgets.text(empty ? config.hint : text, new WeightModifier(1.0f, true),
                empty ? Palette.textSecondary : 0L, UiKit.typography(composer).body, 1, composer);
        slot(trailing, 2, composer);
        composer.endGroup(true);
    }

    private static void slot(Object content, int key, UiComposer composer) {
        composer.startReplaceGroup(key);
        if (content != null) {
            ComposableLambda.call2(content, composer, 0);
        }
        composer.endGroup(false);
    }
}
