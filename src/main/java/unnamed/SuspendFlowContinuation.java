/*
 * Resumption state for a suspending collect on SuspendFlowOwner: invokeSuspend stores the result,
 * sets the top bit of mLabel, and calls owner.collect again with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFlowContinuation extends ContinuationImpl {
    public Object mResult;
    public int mLabel;
    public final SuspendFlowOwner owner;

    public SuspendFlowContinuation(SuspendFlowOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mResult = result;
        mLabel |= 1 << 31;
        return owner.collect(null, this);
    }
}
