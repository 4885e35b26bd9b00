package unnamed

/** Stands for null where a channel or flow cannot carry null (kotlinx's internal NULL symbol). */
object NULL_VALUE {
    override fun toString() = "NULL"
}
