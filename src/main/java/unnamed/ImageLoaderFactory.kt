package unnamed

import android.content.Context

/** Supplies the app's image loader (Coil's SingletonImageLoader.Factory); App implements it. */
interface ImageLoaderFactory {
    fun newImageLoader(context: Context): ImageLoader
}
