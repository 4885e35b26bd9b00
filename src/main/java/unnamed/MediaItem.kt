package unnamed

/** The item the player plays: its stream, the HTTP headers it needs and what history records. */
data class MediaItem(
    @JvmField val url: String?,
    @JvmField val userAgent: String?,
    @JvmField val referer: String?,
    @JvmField val isLive: Boolean,
    @JvmField val type: String,
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String?,
    @JvmField val seriesId: String?,
)
