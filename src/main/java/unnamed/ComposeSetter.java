/*
 * Applies one value to a layout node, with variant choosing the field, and returns Unit. Variants
 * 14 and 15 instead treat the target as a composer and emit an empty replace group.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A node setter (ComposeUiNode.SetMeasurePolicy, SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier,
 * SubcomposeLayoutState's setters); variants 14 and 15 are ArrayUtils' composable singletons (an empty group).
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
            // The group key is the variant number itself, and value is ignored.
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
                // The value must be a boxed Integer; any other type fails the cast.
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
            // Any variant not matched above, other than 14 and 15, stores the value under measure.
            default:
                node.props.put("measure", value);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
