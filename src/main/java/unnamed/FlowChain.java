package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A step of a flow pipeline: a kotlinx Flow built by one operator, collected through it. */
public class FlowChain implements Flow<Object> {
    protected final Flow<Object> flow;

    public FlowChain(Flow<Object> flow) {
        this.flow = flow;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
