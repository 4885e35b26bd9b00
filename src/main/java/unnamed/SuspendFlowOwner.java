package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspend function compiled to continuation-passing form: collect(value, continuation)
 * returns the result, or COROUTINE_SUSPENDED and later resumes the continuation (SuspendFlowContinuation).
 */
public interface SuspendFlowOwner {
    Object collect(Object value, Continuation continuation);
}
