package unnamed

/** The second receiver of a [SyncItem] (SyncStep type 2), called after the [ItemSink]. */
fun interface ItemHandler {
    suspend fun handle(item: SyncItem)
}
