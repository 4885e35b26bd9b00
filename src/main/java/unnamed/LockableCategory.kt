package unnamed

/** A category with its parental lock: [locked] is true when it is locked. */
data class LockableCategory(@JvmField val category: CategoryEntity, @JvmField val locked: Boolean)
