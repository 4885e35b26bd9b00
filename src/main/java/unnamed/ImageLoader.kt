package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stand-in for Coil's ImageLoader (what App.newImageLoader builds): an image URL
 * is answered from the memory cache, else from the disk cache folder, else fetched by the
 * registry's fetcher on the app's HTTP client; the bytes are decoded with BitmapFactory and kept
 * in both caches. No transformations, no sizing: the bitmap comes at the file's own size.
 */
class ImageLoader(
    private val components: ComponentRegistry,
    private val memoryCache: kotlin.Lazy<LruCache<String, Bitmap>>,
    private val diskCache: kotlin.Lazy<File>?,
    private val extras: Map<ExtraKey, Any?>,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The crossfade the image nodes show when an image arrives. */
    val crossfadeMillis: Int get() = ((extras[ImageKeys.KEY] ?: ImageKeys.KEY.default) as ExtraValue).durationMillis

    /**
     * Loads [url] and calls [onResult] on the main thread with the Bitmap, or with the Throwable
     * when it could not be loaded (the node then keeps its placeholder).
     */
    fun load(url: String, onResult: (Any) -> Unit): Job = scope.launch {
        val result: Any = try {
            execute(url)
        } catch (e: Exception) {
            e
        }
        withContext(Dispatchers.Main) { onResult(result) }
    }

    suspend fun execute(url: String): Bitmap {
        val readMemory = (extras[DefaultKeys.KEY] ?: DefaultKeys.KEY.default) as Boolean
        if (readMemory) memoryCache.value.get(url)?.let { return it }
        val file = diskCache?.value?.let { File(it, sha256(url)) }
        val bytes = withContext(Dispatchers.IO) {
            if (file != null && file.isFile) file.readBytes() else null
        } ?: fetch(url).also { fetched ->
            if (file != null) withContext(Dispatchers.IO) {
                val part = File(file.path + ".part")
                part.writeBytes(fetched)
                if (!part.renameTo(file)) part.delete()
            }
        }
        val bitmap = withContext(Dispatchers.Default) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
            ?: run {
                file?.delete()
                throw IOException("Not an image: $url")
            }
        memoryCache.value.put(url, bitmap)
        return bitmap
    }

    private suspend fun fetch(url: String): ByteArray {
        val target = FetchTarget(url)
        val fetcher = components.fetcherFor(target) ?: throw IOException("No fetcher for $url")
        return fetcher.fetch(target)
    }

    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
