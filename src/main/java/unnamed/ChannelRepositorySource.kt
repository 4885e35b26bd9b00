package unnamed

/** What SyncStep type 3 hands every collected value to. */
fun interface ChannelRepositorySource {
    suspend fun run(value: Any?)
}
