package unnamed

/** The ids of the playlist's favourite live channels, newest first. */
class FavoriteChannelIdsQuery(val playlistId: Long, val kind: Int) : DbFunction {
    override fun apply(input: Any?): Any? = (input as Database).query(
        "SELECT itemId FROM favorites WHERE playlistId = ? AND kind = ? ORDER BY addedAt DESC", playlistId, "live",
    ) { it.getText(0) }
}
