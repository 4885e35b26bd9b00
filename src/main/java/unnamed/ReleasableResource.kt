package unnamed

/** A resource that must be released when no longer used. */
fun interface ReleasableResource {
    fun release()

    companion object {
        @JvmStatic
        fun release(resource: ReleasableResource) = resource.release()
    }
}
