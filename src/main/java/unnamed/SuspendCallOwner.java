package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspend function compiled to continuation-passing form: call(value, continuation)
 * returns the result, or COROUTINE_SUSPENDED and later resumes the continuation (SuspendCallContinuation).
 */
public interface SuspendCallOwner {
    Object call(Object value, Continuation continuation);
}
