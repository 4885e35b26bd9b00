package unnamed

/** What one channel import brought: counts, guide URLs, the Xtream line and the warnings. */
data class PlaylistStats(
    val channelCount: Int,
    val movieCount: Int,
    val seriesCount: Int,
    val guideUrls: List<String>,
    val account: XtreamApi.UserInfo?,
    val warnings: List<String>,
)
