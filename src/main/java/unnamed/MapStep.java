/*
 * Flow transform step: passes each non-null value on to the collector and returns Unit for null
 * without emitting anything.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/** Transform step of ArrayUtils.shareAsFlow: drops null values and passes the rest on. */
public final class MapStep implements Function3<Object, Object, Object, Object> {
    public final int arity;

    public MapStep(int arity, Object continuation) {
        this.arity = arity;
    }

    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        if (value == null) {
            return kotlin.Unit.INSTANCE;
        }
        // Returns emit's result as is, so if emit suspends, the suspension reaches the caller.
        return ((FlowCollector<Object>) collector).emit(value, (Continuation<? super kotlin.Unit>) continuation);
    }
}
