package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/** catch step of ArrayUtils.shareAsFlow: a failed upstream shares null ("no value") instead of failing. */
public final class CatchStep implements Function3<Object, Object, Object, Object> {
    public final int arity;

    public CatchStep(int arity, Object continuation, byte tag) {
        this.arity = arity;
    }

    @Override
    public Object invoke(Object collector, Object error, Object continuation) {
        return ((FlowCollector<Object>) collector).emit(null, (Continuation<? super kotlin.Unit>) continuation);
    }
}
