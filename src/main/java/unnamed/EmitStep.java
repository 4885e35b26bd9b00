/*
 * Transform step called once per upstream value with the downstream collector and a continuation;
 * it forwards the value by emit while the sharing scope is active, otherwise returns Unit and
 * drops it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;

/** Transform step of ArrayUtils.shareAsFlow: passes each value on while the sharing scope is active. */
public final class EmitStep implements Function3<Object, Object, Object, Object> {
    public final CoroutineScope scope;

    public EmitStep(byte tag, Object continuation, CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        // Checked per value, so values arriving after the scope is cancelled are not emitted.
        if (!CoroutineScopeKt.isActive(scope)) {
            return kotlin.Unit.INSTANCE;
        }
        // Returns emit's own result, which may be the suspension marker, letting the caller's
        // coroutine suspend and resume.
        return ((FlowCollector<Object>) collector).emit(value, (Continuation<? super kotlin.Unit>) continuation);
    }
}
