package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds a lifecycle's coroutine scope once made (ref is an AtomicReference). */
public final class ReferenceHolder {
    public final Object ref = new AtomicReference<Object>();
}
