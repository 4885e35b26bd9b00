package unnamed

import com.brivetor.player.activation.`HelloResponse$$serializer`
import com.brivetor.player.activation.`RemotePlaylist$$serializer`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException

/**
 * The activation server's answer. Only [status] "active" activates the device; any other status
 * comes with a [message] for the user. [expiresAt] and [serverTime] are the server's epoch ms,
 * [offlineGraceHours] how long an active answer may be reused without reaching the server.
 */
class HelloResponse(
    @JvmField val status: String,
    @JvmField val mac: String = "",
    @JvmField val expiresAt: Long? = null,
    @JvmField val serverTime: Long = 0L,
    @JvmField val clientName: String = "",
    @JvmField val pinResetToken: String = "",
    @JvmField val playlists: List<Playlist> = emptyList(),
    @JvmField val update: UpdateInfo? = null,
    @JvmField val message: String = "",
    @JvmField val support: Support = Support(),
    @JvmField val checkIntervalMinutes: Int = 120,
    @JvmField val offlineGraceHours: Int = 48,
) {
    /** The decoder's constructor: elements whose bit in [seen] is clear take their defaults; status is required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(
        seen: Int, status: String?, mac: String?, expiresAt: Long?, serverTime: Long, clientName: String?,
        pinResetToken: String?, playlists: List<Playlist>?, update: UpdateInfo?, message: String?, support: Support?,
        checkIntervalMinutes: Int, offlineGraceHours: Int,
    ) : this(
        status ?: "",
        if (seen and 2 == 0 || mac == null) "" else mac,
        if (seen and 4 == 0) null else expiresAt,
        if (seen and 8 == 0) 0L else serverTime,
        if (seen and 0x10 == 0 || clientName == null) "" else clientName,
        if (seen and 0x20 == 0 || pinResetToken == null) "" else pinResetToken,
        if (seen and 0x40 == 0 || playlists == null) emptyList() else playlists,
        if (seen and 0x80 == 0) null else update,
        if (seen and 0x100 == 0 || message == null) "" else message,
        if (seen and 0x200 == 0 || support == null) Support() else support,
        if (seen and 0x400 == 0) 120 else checkIntervalMinutes,
        if (seen and 0x800 == 0) 48 else offlineGraceHours,
    ) {
        if (seen and 1 == 0) throw MissingFieldException("status", "com.brivetor.player.activation.HelloResponse")
    }

    companion object {
        /** Slot 6: the serializer of the playlist list. */
        @JvmField
        val childSerializers: Array<Lazy?> = arrayOfNulls<Lazy>(12).also {
            it[6] = Lazy { ListSerializer(`RemotePlaylist$$serializer`.INSTANCE) }
        }

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<HelloResponse> = `HelloResponse$$serializer`.INSTANCE as KSerializer<HelloResponse>
    }
}
