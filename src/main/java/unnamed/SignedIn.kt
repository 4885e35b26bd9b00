package unnamed

/** The device is active. [fromCache] is true when the answer comes from the offline cache. */
class SignedIn(@JvmField val entry: HelloResponse, @JvmField val fromCache: Boolean) : AuthEvent() {
    override fun toString() = "SignedIn(status=${entry.status}, fromCache=$fromCache)"
}
