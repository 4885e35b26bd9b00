package unnamed

/** Told the running total of a kind of rows after each batch is written. */
fun interface SyncProgressListener {
    fun onProgress(stage: SyncStage, count: Int)
}
