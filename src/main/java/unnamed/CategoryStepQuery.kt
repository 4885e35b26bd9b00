package unnamed

/** The channel after (kind 1) or before (kind 0) sort within one category, or null at its end. */
class CategoryStepQuery(val kind: Int, val sort: Int, val playlistId: Long, val categoryId: String) : DbFunction {
    override fun apply(input: Any?): Any? = (input as Database).query(
        if (kind == 1) "SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? AND sort > ? ORDER BY sort LIMIT 1"
        else "SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? AND sort < ? ORDER BY sort DESC LIMIT 1",
        playlistId, categoryId, sort,
    ) { ChannelEntity.from(it) }.firstOrNull()
}
