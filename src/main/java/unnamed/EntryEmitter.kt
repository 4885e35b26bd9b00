package unnamed

/** Receives the entries a playlist reader finds, one at a time. */
interface EntryEmitter {
    suspend fun emit(entry: RawEntry)
}
