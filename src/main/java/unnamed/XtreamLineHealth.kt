/*
 * Holds a line's state as decoded from the provider's user_info answer. The second constructor
 * turns the decoder's presence bitmask into field values. Bits 2, 4, 8 and 0x10 gate expDate,
 * maxConnections, activeConnections and isTrial, so an unset bit gives null or false whatever
 * value was passed in.
 */
package unnamed

import com.brivetor.player.activation.`XtreamLineHealth$$serializer`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException

/** The state of a playlist's Xtream line as its provider reports it (user_info). */
data class XtreamLineHealth(
    @JvmField val status: String,
    @JvmField val expDate: Long? = null,
    @JvmField val maxConnections: Int? = null,
    @JvmField val activeConnections: Int? = null,
    @JvmField val isTrial: Boolean = false,
) {
    /** The decoder's constructor: status is required, the rest optional. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, status: String?, expDate: Long?, maxConnections: Int?, activeConnections: Int?, isTrial: Boolean) :
        this(status ?: "", if (seen and 2 == 0) null else expDate, if (seen and 4 == 0) null else maxConnections,
            if (seen and 8 == 0) null else activeConnections, seen and 0x10 != 0 && isTrial) {
        // Status is bit 1 of seen, and the check runs only after the primary constructor has run
        // with an empty status. For example, seen = 0x1E means every optional field arrived but
        // status did not, so decoding still fails.
        if (seen and 1 == 0) throw MissingFieldException("status", "com.brivetor.player.activation.XtreamLineHealth")
    }

    /**
     * serializer() returns the generated serializer's single instance, cast to the typed interface
     * so callers get a KSerializer of this class.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<XtreamLineHealth> = `XtreamLineHealth$$serializer`.INSTANCE as KSerializer<XtreamLineHealth>
    }
}
