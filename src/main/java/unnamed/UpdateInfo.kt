package unnamed

import kotlinx.serialization.MissingFieldException

/** An app update offered by the activation server: the file at [url], [size] bytes with [sha256]. */
class UpdateInfo(
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val notes: String = "",
    @JvmField val size: Long,
    @JvmField val sha256: String,
    @JvmField val mandatory: Boolean = false,
    @JvmField val url: String,
) {
    /** The decoder's constructor: notes and mandatory are optional, the rest required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, versionCode: Int, versionName: String?, notes: String?, size: Long, sha256: String?, mandatory: Boolean, url: String?) :
        this(versionCode, versionName ?: "", if (seen and 4 == 0 || notes == null) "" else notes, size, sha256 ?: "",
            seen and 0x20 != 0 && mandatory, url ?: "") {
        if (seen and 0x5B != 0x5B) {
            val missing = listOf("versionCode", "versionName", "notes", "size", "sha256", "mandatory", "url")
                .filterIndexed { i, _ -> 0x5B and (1 shl i) != 0 && seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.UpdateInfo")
        }
    }
}
