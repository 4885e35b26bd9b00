package unnamed

import java.util.Collections

object ListUtils {
    /** A copy of [list] that cannot be changed. */
    @JvmStatic
    fun <T> immutableCopy(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))
}
