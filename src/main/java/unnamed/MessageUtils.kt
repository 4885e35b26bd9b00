package unnamed

/** Texts shown to the user for failed provider requests. */
object MessageUtils {
    /** A readable reason for an HTTP status code. */
    @JvmStatic
    fun describe(code: Int): String = when (code) {
        401, 403 -> "The provider refused access (HTTP $code). Check the username, password or link."
        404 -> "The provider's server has no such playlist (HTTP 404). Check the link."
        407 -> "A proxy refused the request (HTTP 407)."
        408, 504 -> "The provider's server didn't answer in time (HTTP $code). Try again later."
        429 -> "The provider's server is busy (HTTP 429). Try again later."
        in 500..599 -> "The provider's server failed (HTTP $code). Try again later."
        else -> "The provider's server answered with HTTP $code."
    }
}
