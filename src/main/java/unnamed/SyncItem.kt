package unnamed

/** One value handed by SyncStep type 2 to both sinks of a [SyncItemPair]. */
class SyncItem(@JvmField val value: Any?)
