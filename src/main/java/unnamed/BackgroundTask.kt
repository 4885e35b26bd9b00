package unnamed

/** A piece of suspending work. */
fun interface BackgroundTask {
    suspend fun execute()
}
