package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A node setter (Compose's ComposeUiNode.SetMeasurePolicy, SetResolvedCompositionLocals,
 * SetCompositeKeyHash, SetModifier and SubcomposeLayoutState's setters): invoke(node, value)
 * writes one property of a LayoutNode. Variants 14 and 15 are the two composable singletons of
 * ArrayUtils, whose bodies open and close an empty replace group of their own.
 */
public final class ComposeSetter implements Function2<Object, Object, Object> {
    public final byte variant;

    public ComposeSetter(byte variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object target, Object value) {
        if (variant == 14 || variant == 15) {
            UiComposer composer = (UiComposer) target;
            composer.startReplaceGroup(variant);
            composer.endGroup(false);
            return kotlin.Unit.INSTANCE;
        }
        LayoutNode node = (LayoutNode) target;
        switch (variant) {
            case 0:
                node.measurePolicy = value;
                break;
            case 1:
                node.locals = (LocalsMap) value;
                break;
            case 2:
                node.compositeKeyHash = (Integer) value;
                break;
            case 3:
                node.setModifier((ModifierSpec) value);
                break;
            case 4:
                node.props.put("subcomposeState", value);
                break;
            case 5:
                node.props.put("compositionContext", value);
                break;
            default:
                node.props.put("measure", value);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
