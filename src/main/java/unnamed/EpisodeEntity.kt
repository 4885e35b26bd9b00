/*
 * Holds one episode row and binds it into a prepared statement for an insert whose column list is
 * COLUMNS.
 */
package unnamed

/** A row of `episodes`: one episode of a series. */
data class EpisodeEntity(
    @JvmField val playlistId: Long,
    @JvmField val id: String,
    @JvmField val seriesId: String,
    @JvmField val season: Int,
    @JvmField val episode: Int,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val image: String?,
    @JvmField val plot: String?,
    @JvmField val durationSecs: Int?,
    @JvmField val userAgent: String?,
    @JvmField val referrer: String?,
) {
    companion object {
        /**
         * This order must match the 1-based indexes used in bind, since the columns are named here
         * and the values are placed by index there.
         */
        const val COLUMNS = "playlistId, id, seriesId, season, episode, title, url, image, plot, durationSecs, userAgent, referrer"

        @JvmStatic
        fun bind(s: Statement, e: EpisodeEntity) {
            // The required fields go through bindLong and bindText, and the Int fields widen to
            // Long; bindText takes the value first and the index second, the reverse of bindLong.
            s.bindLong(1, e.playlistId); s.bindText(e.id, 2); s.bindText(e.seriesId, 3); s.bindLong(4, e.season.toLong())
            // From index 8 on, text and long take the nullable fields, which are the optional
            // columns.
            s.bindLong(5, e.episode.toLong()); s.bindText(e.title, 6); s.bindText(e.url, 7); s.text(8, e.image)
            s.text(9, e.plot); s.long(10, e.durationSecs?.toLong()); s.text(11, e.userAgent); s.text(12, e.referrer)
        }
    }
}
