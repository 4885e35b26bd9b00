package unnamed

/** The server answered with a status other than "active": the device is not (or no longer) activated. */
class SignedOut(@JvmField val entry: HelloResponse) : AuthEvent() {
    override fun toString() = "SignedOut(status=${entry.status}, message=${entry.message})"
}
