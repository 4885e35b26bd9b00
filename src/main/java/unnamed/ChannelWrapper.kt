package unnamed

/** A category with its parental lock: checked is true when it is locked. */
data class ChannelWrapper(@JvmField val channel: CategoryEntity, @JvmField val checked: Boolean)
