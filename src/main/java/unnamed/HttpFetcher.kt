package unnamed

import java.io.BufferedInputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json

/** The app's JSON settings and the download stream wrapper. */
object HttpFetcher {
    /** Lenient JSON for provider answers and stored app data: unknown keys are skipped. */
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }

    /** Buffers [stream] and unpacks it when it starts with the gzip magic bytes. */
    @JvmStatic
    fun openStream(stream: InputStream): InputStream {
        val buffered = BufferedInputStream(stream, 65536)
        buffered.mark(2)
        val first = buffered.read()
        val second = buffered.read()
        buffered.reset()
        return if (first == 0x1f && second == 0x8b) BufferedInputStream(GZIPInputStream(buffered, 65536)) else buffered
    }
}
