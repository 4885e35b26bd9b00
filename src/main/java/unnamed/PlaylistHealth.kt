/*
 * Records how a playlist's last import went as a serializable value: a required id and success
 * flag, an error text that defaults to empty, and optional counts, load time and Xtream line
 * state. The second constructor is the one the generated serializer calls. It turns the
 * serializer's seen-field bitmask into defaults and rejects input that lacks a required field.
 */
package unnamed

import com.brivetor.player.activation.`PlaylistHealth$$serializer`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException

/**
 * The outcome of a playlist's last import (counts, error, Xtream line), kept in the preferences
 * and sent with the next hello request.
 */
data class PlaylistHealth(
    @JvmField val playlistId: Long,
    @JvmField val ok: Boolean,
    @JvmField val error: String = "",
    @JvmField val live: Int? = null,
    @JvmField val movies: Int? = null,
    @JvmField val series: Int? = null,
    @JvmField val epgPrograms: Int? = null,
    @JvmField val loadedAt: Long? = null,
    @JvmField val xtream: XtreamLineHealth? = null,
) {
    /** The decoder's constructor: playlistId and ok are required, the rest optional. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(
        seen: Int, playlistId: Long, ok: Boolean, error: String?, live: Int?, movies: Int?, series: Int?,
        epgPrograms: Int?, loadedAt: Long?, xtream: XtreamLineHealth?,
    ) : this(
        playlistId, ok, if (seen and 4 == 0 || error == null) "" else error, if (seen and 8 == 0) null else live,
        if (seen and 0x10 == 0) null else movies, if (seen and 0x20 == 0) null else series,
        if (seen and 0x40 == 0) null else epgPrograms, if (seen and 0x80 == 0) null else loadedAt,
        if (seen and 0x100 == 0) null else xtream,
    ) {
        // Bit 0 marks playlistId and bit 1 marks ok, and both must be set. Any optional field
        // whose bit is clear falls back to its default, even if a value was passed.
        if (seen and 3 != 3) {
            // Example: seen = 2 has only bit 1 set, so the missing list holds just playlistId.
            val missing = listOf("playlistId", "ok").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.PlaylistHealth")
        }
    }

    /**
     * Hands back the generated serializer's shared instance, cast to this type.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<PlaylistHealth> = `PlaylistHealth$$serializer`.INSTANCE as KSerializer<PlaylistHealth>
    }
}
