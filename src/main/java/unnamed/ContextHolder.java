package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner as read from LifecycleLocals.owner (androidx.lifecycle.LifecycleOwner). */
public interface ContextHolder extends LifecycleOwner {
}
