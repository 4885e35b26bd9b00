package unnamed

import com.brivetor.player.activation.`HelloRequest$$serializer`
import com.brivetor.player.activation.`PlaylistHealth$$serializer`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException

/**
 * The hello request sent to the activation server: the device code and secret, the device and
 * app, and the playlist health not yet delivered (null when there is none).
 */
class HelloRequest(
    @JvmField val mac: String,
    @JvmField val secret: String,
    @JvmField val device: DeviceInfo,
    @JvmField val app: AppInfo,
    @JvmField val health: List<PlaylistHealth>? = null,
) {
    /** The decoder's constructor: bits 0 to 3 of [seen] (mac, secret, device, app) are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, mac: String?, secret: String?, device: DeviceInfo?, app: AppInfo?, health: List<PlaylistHealth>?) :
        this(mac ?: "", secret ?: "", device ?: DeviceInfo("", "", "", ""), app ?: AppInfo(0, ""), health) {
        if (seen and 15 != 15) {
            val missing = listOf("mac", "secret", "device", "app").filterIndexed { i, _ -> seen and (1 shl i) == 0 }
            throw MissingFieldException(missing, "com.brivetor.player.activation.HelloRequest")
        }
    }

    companion object {
        /** Slot 4: the serializer of the health list. */
        @JvmField
        val lazySerializers: Array<Lazy?> =
            arrayOf(null, null, null, null, Lazy { ListSerializer(`PlaylistHealth$$serializer`.INSTANCE) })

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<HelloRequest> = `HelloRequest$$serializer`.INSTANCE as KSerializer<HelloRequest>
    }
}
