package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspend function compiled to continuation-passing form: collectAndEmit(value, continuation)
 * returns the result, or COROUTINE_SUSPENDED and later resumes the continuation (SuspendInvoker).
 */
public interface SuspendDispatcher {
    Object collectAndEmit(Object value, Continuation continuation);
}
