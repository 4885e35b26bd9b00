package unnamed

/** Gives the playlist health entries still to be sent with the next hello request. */
fun interface ListProvider {
    fun load(): List<PlaylistHealth>
}
