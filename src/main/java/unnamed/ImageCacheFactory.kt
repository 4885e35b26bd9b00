package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import java.io.File

/** Makes the image loader's caches: kind 0 the memory cache, kind 1 the disk cache folder. */
class ImageCacheFactory(private val context: Context, private val kind: Byte) : () -> Any {
    override fun invoke(): Any =
        if (kind.toInt() == 0) {
            // An eighth of the heap, counted in bytes.
            val max = (Runtime.getRuntime().maxMemory() / 8).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            object : LruCache<String, Bitmap>(max) {
                override fun sizeOf(key: String, value: Bitmap) = value.byteCount
            }
        } else {
            File(context.cacheDir, "image_cache").apply { mkdirs() }
        }
}
