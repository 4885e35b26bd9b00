package unnamed

/**
 * What the player screen shows. [isPlaying] follows the player's is-playing event, [isLoading] its
 * buffering state; [ended] is set when an item ends without going on to a next episode. Episodes
 * go on to the next one by themselves while there is one ([autoAdvance]).
 */
data class PlaybackState(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val imageUrl: String?,
    @JvmField val isLive: Boolean,
    @JvmField val channel: ChannelEntity?,
    @JvmField val epg: ProgrammeRange?,
    @JvmField val isPlaying: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val isReconnecting: Boolean,
    @JvmField val error: String?,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val audioTracks: List<TrackOption>,
    @JvmField val subtitleTracks: List<TrackOption>,
    @JvmField val subtitlesEnabled: Boolean,
    @JvmField val hasNextEpisode: Boolean,
    @JvmField val upNext: EpisodeEntity?,
    @JvmField val favorite: Boolean,
    @JvmField val resizeMode: String,
    @JvmField val filter: String,
    @JvmField val message: String?,
    @JvmField val ended: Boolean,
) {
    @JvmField
    val autoAdvance: Boolean = hasNextEpisode

    // Java-callable forms of the copies the player listener makes.
    fun withPlaying(playing: Boolean) = copy(isPlaying = playing)

    fun withBuffering(buffering: Boolean) = copy(isLoading = buffering)

    fun withRecovered() = copy(isReconnecting = false, error = null)

    fun withError(message: String) = copy(isLoading = false, isReconnecting = false, error = message)

    fun withEnded() = copy(ended = true)
}
