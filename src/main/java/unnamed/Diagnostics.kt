package unnamed

import android.util.Log

/** Reports misuse that the caller lets go on with (to the log). */
object Diagnostics {
    fun report(message: String) {
        Log.w("Diagnostics", message)
    }
}
