package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The view whose stylus handwriting SyncStep type 0 starts, with its input method manager. */
class InputMethodHolder(@JvmField val view: View) {
    fun inputMethodManager(): InputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
