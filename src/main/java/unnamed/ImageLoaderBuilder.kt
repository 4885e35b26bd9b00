/*
 * Holds an image loader's parts in public fields that callers set, and build() assembles them into
 * an ImageLoader.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import java.io.File

/** Collects an [ImageLoader]'s parts: components, memory and disk caches, extras. */
class ImageLoaderBuilder(context: Context) {
    private val context: Context = context.applicationContext ?: context

    @JvmField
    var components = ComponentRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    @JvmField
    var memoryCacheLazy: kotlin.Lazy<LruCache<String, Bitmap>>? = null

    @JvmField
    var diskCacheLazy: kotlin.Lazy<File>? = null

    /** An [ExtrasBuilder]. */
    @JvmField
    var extras: Any = ExtrasBuilder()

    /**
     * If no memory cache was set, a lazy ImageCacheFactory kind 0 cache is used. The disk cache
     * stays null when unset. The extras are copied with toMap, so later changes to the builder's
     * extras do not reach this loader.
     */
    fun build(): ImageLoader = ImageLoader(
        components,
        memoryCacheLazy ?: lazy { ImageCacheFactory(context, 0).invoke() as LruCache<String, Bitmap> },
        diskCacheLazy,
        (extras as ExtrasBuilder).map.toMap(),
    )
}
