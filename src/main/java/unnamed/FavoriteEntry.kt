package unnamed

/** A row of `favorites`; kind is "live", "movie" or "series". */
data class FavoriteEntry(
    @JvmField val playlistId: Long,
    @JvmField val addedAt: Long,
    @JvmField val kind: String,
    @JvmField val itemId: String,
)
