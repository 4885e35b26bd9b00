package unnamed

/** A row of `movie_details`: what the provider's get_vod_info told about a movie. */
data class MovieDetailsEntity(
    @JvmField val playlistId: Long,
    @JvmField val id: String,
    @JvmField val plot: String?,
    @JvmField val genre: String?,
    @JvmField val cast: String?,
    @JvmField val director: String?,
    @JvmField val durationSecs: Int?,
    @JvmField val backdrop: String?,
    @JvmField val releaseDate: String?,
)
