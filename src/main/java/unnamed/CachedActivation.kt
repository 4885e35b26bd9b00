package unnamed

import com.brivetor.player.activation.`CachedActivation$$serializer`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException

/**
 * An active answer kept for offline use, with the elapsed-realtime ms and the boot count at which
 * it was received.
 */
class CachedActivation(
    @JvmField val response: HelloResponse,
    @JvmField val checkedAtElapsed: Long,
    @JvmField val bootCount: Int,
) {
    /** The decoder's constructor: all three elements are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, response: HelloResponse?, checkedAtElapsed: Long, bootCount: Int) :
        this(response ?: HelloResponse(""), checkedAtElapsed, bootCount) {
        if (seen and 7 != 7) {
            val missing = listOf("response", "checkedAtElapsed", "bootCount").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.CachedActivation")
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<CachedActivation> = `CachedActivation$$serializer`.INSTANCE as KSerializer<CachedActivation>
    }
}
