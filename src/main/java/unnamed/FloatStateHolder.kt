package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A float value set by SyncStep type 10. */
class FloatStateHolder {
    @JvmField
    val state = AtomicReference(0f)
}
