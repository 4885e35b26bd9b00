package unnamed

import android.util.Log

/** The media player's log door, as the minified code names it. */
object zy1 {
    @JvmStatic
    fun J(tag: String, message: String) {
        Log.i(tag, message)
    }
}
