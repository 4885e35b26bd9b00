package unnamed

import kotlinx.serialization.MissingFieldException

/** The device as the hello request describes it; [formFactor] is "tv" or "phone". */
class DeviceInfo(
    @JvmField val model: String,
    @JvmField val manufacturer: String,
    @JvmField val android: String,
    @JvmField val formFactor: String,
) {
    /** The decoder's constructor: all four elements are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, model: String?, manufacturer: String?, android: String?, formFactor: String?) :
        this(model ?: "", manufacturer ?: "", android ?: "", formFactor ?: "") {
        if (seen and 15 != 15) {
            val missing = listOf("model", "manufacturer", "android", "formFactor").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.DeviceInfo")
        }
    }
}
