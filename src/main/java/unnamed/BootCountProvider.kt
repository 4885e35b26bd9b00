package unnamed

/** Gives the device's boot count, so a cached activation is not reused across reboots. */
fun interface BootCountProvider {
    fun provide(): Int
}
