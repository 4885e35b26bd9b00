package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base of the state-machine continuations that suspend functions written in Java use: the
 * Kotlin runtime's own ContinuationImpl, so resumption, interception and stack frames are real.
 * Subclasses implement invokeSuspend(result) by re-entering their suspend function.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
