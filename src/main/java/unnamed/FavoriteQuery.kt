package unnamed

/** Kind 0 and 2: whether the item is a favourite; kind 1: removes it from the favourites. */
class FavoriteQuery(val playlistId: Long, val kind: String, val itemId: String, val mode: Int) : DbFunction {
    override fun apply(input: Any?): Any? {
        val conn = input as Database
        if (mode == 1) {
            conn.write("DELETE FROM favorites WHERE playlistId = ? AND kind = ? AND itemId = ?", playlistId, kind, itemId)
            return Unit
        }
        return conn.query("SELECT 1 FROM favorites WHERE playlistId = ? AND kind = ? AND itemId = ? LIMIT 1", playlistId, kind, itemId) { true }
            .isNotEmpty()
    }
}
