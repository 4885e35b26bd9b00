package unnamed

import java.io.IOException

/** The server's answer to the Xtream login was not an Xtream answer. */
class MalformedResponseException(message: String, cause: Throwable? = null) : IOException(message, cause)
