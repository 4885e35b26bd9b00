package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspend function compiled to continuation-passing form: resume(value, continuation)
 * returns the result, or COROUTINE_SUSPENDED and later resumes the continuation (SuspendingCallback).
 */
public interface SuspendDelegate {
    Object resume(Object value, Continuation continuation);
}
