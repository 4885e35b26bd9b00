package unnamed

/** One entry of the audio or subtitle menu: track [index] of [group]. */
data class TrackOption(
    @JvmField val label: String,
    @JvmField val selected: Boolean,
    @JvmField val group: TracksGroup,
    @JvmField val index: Int,
)
