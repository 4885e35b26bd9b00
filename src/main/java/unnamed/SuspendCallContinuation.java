/*
 * Resumption state for a suspending call on SuspendCallOwner: invokeSuspend records the result,
 * sets the top bit of mLabel, and calls owner.call again with a null first argument and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object mSaved;
    public Object mResult;
    public int mLabel;
    public final SuspendCallOwner owner;

    public SuspendCallContinuation(SuspendCallOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mResult = result;
        mLabel |= 1 << 31;
        return owner.call(null, this);
    }
}
