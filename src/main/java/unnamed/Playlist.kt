package unnamed

import kotlinx.serialization.MissingFieldException

/**
 * A playlist registered for this device (serial name RemotePlaylist in the activation answer):
 * M3U when [type] is not "xtream".
 */
data class Playlist(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val m3uUrl: String? = null,
    @JvmField val xtream: XtreamLogin? = null,
    @JvmField val epgUrl: String? = null,
    @JvmField val userAgent: String? = null,
    @JvmField val updatedAt: Long = 0L,
) {
    /** The decoder's constructor: bits 0 to 2 of [seen] (id, name, type) are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(
        seen: Int, id: Long, name: String?, type: String?, m3uUrl: String?, xtream: XtreamLogin?,
        epgUrl: String?, userAgent: String?, updatedAt: Long,
    ) : this(id, name ?: "", type ?: "", m3uUrl, xtream, epgUrl, userAgent, updatedAt) {
        if (seen and 7 != 7) {
            val missing = listOf("id", "name", "type").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.RemotePlaylist")
        }
    }
}
