package unnamed

/** Progress of a playlist sync as the screens show it. */
data class SyncState(
    @JvmField val playlistId: Long,
    @JvmField val inProgress: Boolean,
    @JvmField val kind: SyncKind? = null,
    @JvmField val count: Int? = null,
    @JvmField val isFirstSync: Boolean = false,
    @JvmField val error: String? = null,
)
