/*
 * Writes movie rows with INSERT OR REPLACE, so a row that clashes with a stored key replaces it:
 * insertMovies writes a list to `movies` through insertEach and MovieEntity's binder, and
 * insertDetails writes one `movie_details` row.
 */
package unnamed

/** DAO of `movies` and `movie_details` (AppDatabase names it episodeDao). */
class EpisodeDao(@JvmField val db: RoomDatabase) {
    fun insertMovies(conn: Database, items: List<MovieEntity>) = conn.insertEach(
        "INSERT OR REPLACE INTO `movies` (${MovieEntity.COLUMNS}) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", items, MovieEntity::bind
    )

    fun insertDetails(conn: Database, d: MovieDetailsEntity) = conn.write(
        "INSERT OR REPLACE INTO `movie_details` (playlistId, id, plot, genre, cast, director, durationSecs, backdrop, releaseDate) VALUES (?,?,?,?,?,?,?,?,?)",
        d.playlistId, d.id, d.plot, d.genre, d.cast, d.director, d.durationSecs, d.backdrop, d.releaseDate,
    )
}
