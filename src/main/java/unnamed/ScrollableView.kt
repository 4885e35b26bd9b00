package unnamed

import android.content.Context
import android.view.View
import java.lang.reflect.Method

/**
 * The host view of composed content (Compose AndroidComposeView), here for scrollables: they tell
 * its ViewTreeObserver's scroll listeners when they scroll.
 */
open class ScrollableView(context: Context) : View(context) {
    companion object {
        /** ViewTreeObserver.dispatchOnScrollChanged, looked up once by reflection. */
        var dispatchMethod: Method? = null
    }
}

/** The view hosting [node] (Compose requireView); fails if the node is not attached. */
fun requireHostView(node: ScrollableNode): View =
    node.hostView ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
