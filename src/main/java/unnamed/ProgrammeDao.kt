/*
 * Swaps a playlist's guide on a connection the caller supplies, deleting first and then inserting
 * each row.
 */
package unnamed

/** DAO of `programmes`, the guide. */
class ProgrammeDao(@JvmField val db: RoomDatabase) {
    /** Replaces the playlist's whole guide with rows. */
    fun replaceProgrammes(conn: Database, playlistId: Long, rows: List<ProgrammeRow>) {
        // Deleting first keeps no rows from an earlier import, and an empty list leaves the
        // playlist with no guide.
        conn.write("DELETE FROM `programmes` WHERE playlistId = ?", playlistId)
        conn.insertEach("INSERT INTO `programmes` (playlistId, channelId, start, stop, title, description) VALUES (?,?,?,?,?,?)", rows) { s, r ->
            s.bindLong(1, playlistId); s.bindText(r.channelId, 2); s.bindLong(3, r.start); s.bindLong(4, r.stop)
            s.bindText(r.title, 5); s.text(6, r.description)
        }
    }
}
