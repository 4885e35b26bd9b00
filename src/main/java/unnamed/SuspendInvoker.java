/*
 * Holds the saved fields (L$0, result, label) of a suspended collectAndEmit call on a
 * SuspendDispatcher and resumes that call through invokeSuspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvoker extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final SuspendDispatcher this$0;

    public SuspendInvoker(SuspendDispatcher suspendDispatcher, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then passes this object back to
        // collectAndEmit with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectAndEmit(null, this);
    }
}
