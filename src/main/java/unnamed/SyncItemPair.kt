package unnamed

/** The two receivers SyncStep type 2 hands each item to, in order. */
class SyncItemPair(@JvmField val primary: ItemSink, @JvmField val secondary: ItemHandler)
