package unnamed

/** The first receiver of a [SyncItem] (SyncStep type 2). */
fun interface ItemSink {
    suspend fun accept(item: SyncItem)
}
