package unnamed

import kotlinx.serialization.MissingFieldException

/** The app's version as the hello request carries it. */
class AppInfo(@JvmField val versionCode: Int, @JvmField val versionName: String) {
    /** The decoder's constructor: both elements are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, versionCode: Int, versionName: String?) : this(versionCode, versionName ?: "") {
        if (seen and 3 != 3) {
            val missing = listOf("versionCode", "versionName").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.AppInfo")
        }
    }
}
