package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** flow.transform { value -> step(this, value) }: step is a suspend (FlowCollector, value) function. */
public final class FlowTransform extends FlowChain {
    @SuppressWarnings("unchecked")
    public FlowTransform(Flow source, Object step, Object continuation, byte variant) {
        super(FlowKt.transform((Flow<Object>) source, (Function3) step));
    }
}
