package unnamed

/**
 * A playlist_state row: the last channel import ([syncedAt], counts, the playlist's version, the
 * guide URLs joined by "\n", the error) and the last guide import.
 */
data class PlaylistSyncStatus(
    @JvmField val playlistId: Long,
    @JvmField val playlistUpdatedAt: Long,
    @JvmField val syncedAt: Long,
    @JvmField val channelCount: Int,
    @JvmField val movieCount: Int,
    @JvmField val seriesCount: Int,
    @JvmField val epgUrls: String?,
    @JvmField val epgSyncedAt: Long,
    @JvmField val programmeCount: Int,
    @JvmField val error: String?,
)
