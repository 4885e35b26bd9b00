package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/** onCompletion step of ArrayUtils.shareAsFlow: a normal end shares null, so readers see no stale value. */
public final class CompleteStep implements Function3<Object, Object, Object, Object> {
    public final int arity;

    public CompleteStep(int arity, Object continuation, byte tag) {
        this.arity = arity;
    }

    @Override
    public Object invoke(Object collector, Object cause, Object continuation) {
        if (cause != null) {
            return kotlin.Unit.INSTANCE;
        }
        return ((FlowCollector<Object>) collector).emit(null, (Continuation<? super kotlin.Unit>) continuation);
    }
}
