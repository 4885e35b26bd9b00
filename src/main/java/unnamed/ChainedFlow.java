/*
 * Wraps the upstream in onCompletion, so step runs with the completion cause when it ends, fails
 * or is cancelled.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** flow.onCompletion { cause -> step(this, cause) }. */
public final class ChainedFlow extends FlowChain {
    @SuppressWarnings("unchecked")
    public ChainedFlow(Flow upstream, Object step, byte variant) {
        super(FlowKt.onCompletion((Flow<Object>) upstream, (Function3) step));
    }
}
