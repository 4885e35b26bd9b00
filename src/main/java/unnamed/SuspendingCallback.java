/*
 * Continuation for a suspending call into SuspendDelegate.resume. When resumed, it stores the
 * result and sets the sign bit of label. It then re-enters owner.resume with null and itself, so
 * the delegate's state machine can continue from that stored state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallback extends ContinuationImpl {
    public int label;
    public final SuspendDelegate owner;
    public Object result;

    public SuspendingCallback(final SuspendDelegate suspendDelegate, final Continuation completion) {
        super(completion);
        this.owner = suspendDelegate;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
