package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.security.SecureRandom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's settings and small stored state, on one SharedPreferences file. */
class AppPreferences(context: Context) {
    /** The application context, for stores kept beside these settings. */
    @JvmField
    val context: Context = context.applicationContext ?: context

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private val _revision = MutableStateFlow(0)

    /** Bumped by [refresh]: settings screens observe it to re-read their values. */
    val revision: StateFlow<Int> = _revision

    fun refresh() {
        _revision.value = _revision.value + 1
    }

    /** Address of the activation server (scheme, host and port). */
    var activationServer: String
        get() = prefs.getString("activation_server", DEFAULT_ACTIVATION_SERVER)!!
        set(value) = prefs.edit().putString("activation_server", value).apply()

    /** The device code sent as the hello request's mac; made once, at first use, and kept. */
    val deviceCode: String
        @Synchronized get() = prefs.getString("device_code", null) ?: newDeviceCode().also {
            prefs.edit().putString("device_code", it).commit()
        }

    var selectedPlaylistId: Long
        get() = prefs.getLong("selected_playlist_id", -1L)
        set(value) = prefs.edit().putLong("selected_playlist_id", value).apply()

    /** JSON list of PlaylistHealth entries. */
    var playlistHealthJson: String
        get() = prefs.getString("playlist_health", "")!!
        set(value) = prefs.edit().putString("playlist_health", value).apply()

    /** Ids of playlists whose health has not yet been sent to the activation server. */
    var healthPendingIds: Set<String>
        get() = prefs.getStringSet("health_pending_ids", emptySet())!!.toSet()
        set(value) = prefs.edit().putStringSet("health_pending_ids", value).apply()

    /** JSON of the last active CachedActivation, empty when there is none. */
    var syncCache: String
        get() = prefs.getString("activation_cache", "")!!
        set(value) { prefs.edit().putString("activation_cache", value).commit() }

    /** Hours added to the guide's times. */
    var epgShiftHours: Int
        get() = prefs.getInt("epg_shift_hours", 0)
        set(value) = prefs.edit().putInt("epg_shift_hours", value).apply()

    /** Container of Xtream live streams: "ts" or "m3u8". */
    var liveStreamFormat: String
        get() = prefs.getString("live_stream_format", "ts")!!
        set(value) = prefs.edit().putString("live_stream_format", value).apply()

    /** Player buffer preset: "small", "medium" or "large". */
    var bufferSize: String
        get() = prefs.getString("buffer_size", "medium")!!
        set(value) = prefs.edit().putString("buffer_size", value).apply()

    /** Player resize mode: "fit", "fill" or "zoom". */
    var playerResizeMode: String
        get() = prefs.getString("player_resize_mode", "fit")!!
        set(value) = prefs.edit().putString("player_resize_mode", value).apply()

    /** The last PIN-reset token received from the activation server. */
    var pinResetToken: String
        get() = prefs.getString("pin_reset_token", "")!!
        set(value) = prefs.edit().putString("pin_reset_token", value).apply()

    /** The parental PIN, cleared when the server sends a new PIN-reset token. */
    var parentalPin: String
        get() = prefs.getString("parental_pin", "")!!
        set(value) = prefs.edit().putString("parental_pin", value).apply()

    private fun newDeviceCode(): String {
        val bytes = ByteArray(6).also { SecureRandom().nextBytes(it) }
        // A locally administered unicast address, like a MAC: bit 1 of the first byte set, bit 0 clear.
        bytes[0] = ((bytes[0].toInt() and 0xFC) or 0x02).toByte()
        return bytes.joinToString(":") { "%02X".format(it.toInt() and 0xFF) }
    }

    companion object {
        /** The activation server on this machine (stubs/activation). */
        const val DEFAULT_ACTIVATION_SERVER = "http://127.0.0.1:8787"
    }
}
