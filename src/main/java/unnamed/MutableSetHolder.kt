package unnamed

/** The set an [Owner]'s action fills (SyncStep type 11). */
class MutableSetHolder(@JvmField val set: MutableSet<Any?> = LinkedHashSet())
