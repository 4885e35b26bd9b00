package unnamed

/** The action SyncStep type 11 runs on each collected [MutableSetHolder]. */
class Owner(@JvmField val action: suspend (MutableSetHolder) -> Unit)
