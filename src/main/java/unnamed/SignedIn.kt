package unnamed

/** The device is active. [flag] is true when the answer comes from the offline cache. */
class SignedIn(@JvmField val entry: HelloResponse, @JvmField val flag: Boolean) : AuthEvent() {
    override fun toString() = "SignedIn(status=${entry.status}, fromCache=$flag)"
}
