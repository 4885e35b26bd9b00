package unnamed

import kotlinx.serialization.MissingFieldException

/** The Xtream Codes line of a playlist: server address, user name and password. */
class XtreamLogin(@JvmField val server: String, @JvmField val username: String, @JvmField val password: String) {
    /** The decoder's constructor: all three elements are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, server: String?, username: String?, password: String?) : this(server ?: "", username ?: "", password ?: "") {
        if (seen and 7 != 7) {
            val missing = listOf("server", "username", "password").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.XtreamLogin")
        }
    }
}
