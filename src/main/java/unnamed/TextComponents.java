package unnamed;

/**
 * The app's small composables built on the Compose stand-in: remote images, the loading
 * indicator, the focusable card of list rows and the empty-state placeholder.
 */
public final class TextComponents {
    private TextComponents() {
    }

    /**
     * A remote image (poster, backdrop, logo) loaded through the app's image loader. Bit 2 of
     * defaults leaves the modifier out; the content scale (Crop) is kept on the node.
     */
    public static void posterImage(String url, String description, ModifierSpec modifier, Object contentScale,
            UiComposer composer, int changed, int defaults) {
        ModifierSpec m = (defaults & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        if (contentScale != null) {
            m = ModifierElement.add(m, "contentScale", contentScale);
        }
        UiKit.image(url, description, m, composer);
    }

    /** A spinner filling the screen (or the given modifier). */
    public static void loadingIndicator(ModifierSpec modifier, UiComposer composer, int changed) {
        UiKit.progress(modifier == null ? SizeModifierFactory.fillMaxSize : modifier, composer);
    }

    /**
     * A clickable, focusable card holding content. It grows to focusedScale while focused and
     * draws the surface colour (or the given container colours when not 0).
     */
    public static void clickableCard(NoArgFunction onClick, ModifierSpec modifier, Object shape, Object colors,
            Object border, float focusedScale, long containerColor, long focusedColor, boolean selected,
            ComposableLambda content, UiComposer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1093511232);
        Object remembered = composer.rememberedValue();
        if (remembered == SlotMarker.EMPTY) {
            remembered = StateHelpers.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
        }
        MutableState focused = (MutableState) remembered;
        boolean isFocused = (Boolean) focused.getValue();
        long color = isFocused ? (focusedColor != 0L ? focusedColor : Palette.track)
                : (containerColor != 0L ? containerColor : Palette.surface);
        ModifierSpec m = modifier == null ? EmptyModifier.INSTANCE : modifier;
        m = FocusModifiers.onFocusChanged(FocusModifiers.clickable(m, onClick), (OneArgFunction) hasFocus -> {
            focused.setValue(hasFocus);
            return kotlin.Unit.INSTANCE;
        });
        m = ModifierElement.add(m, "scale", isFocused ? focusedScale : 1.0f);
        m = Effects.background(m, color, shape != null ? shape : Shapes.rounded(10.0f));
        if (selected) {
            m = FocusModifiers.semantics(m, "selected");
        }
        UiKit.startLayout(composer, MeasurePolicy.box(Alignment.TopStart, false), m);
        content.invoke(composer, 0);
        composer.endGroup(true);
        composer.endGroup(false);
    }

    /** An empty-state message with an icon above it, centred. */
    public static void placeholderText(String message, ModifierSpec modifier, Object title, VectorIcon icon,
            Object action, UiComposer composer, int changed, int defaults) {
        ModifierSpec m = modifier == null ? SizeModifiers.padding(EmptyModifier.INSTANCE, 24.0f) : modifier;
        UiKit.startLayout(composer, MeasurePolicy.column(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterHorizontally), m);
        if (icon != null) {
            composer.startReplaceGroup(1508221105);
            IconViews.icon(icon, null, SizeModifierFactory.size(EmptyModifier.INSTANCE, 48.0f, 48.0f),
                    Palette.textSecondary, composer, 0, 0);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1508221106);
            composer.endGroup(false);
        }
        if (title instanceof String) {
            composer.startReplaceGroup(1508221107);
            CommonWidgets.text((String) title, null, 0L, UiKit.typography(composer).subtitle, 0, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1508221108);
            composer.endGroup(false);
        }
        CommonWidgets.text(message, null, Palette.textSecondary, UiKit.typography(composer).body, 0, composer);
        composer.endGroup(true);
    }
}
