package unnamed

/** A response read in full: status code, headers (lower-case names) and body bytes. */
class NetworkResponse(
    @JvmField val code: Int,
    @JvmField val headers: Map<String, String>,
    @JvmField val body: ByteArray,
)
