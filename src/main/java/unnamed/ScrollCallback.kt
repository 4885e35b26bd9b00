package unnamed

/** Tells whether the scrollable's node is still attached; a fling stops once it is not. */
fun interface ScrollCallback {
    fun isAttached(): Boolean
}
