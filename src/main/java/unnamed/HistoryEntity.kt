package unnamed

/** A row of `history`: how far an item ("live", "movie" or "episode") was watched; parentId is an episode's series. */
data class HistoryEntity(
    @JvmField val playlistId: Long,
    @JvmField val kind: String,
    @JvmField val itemId: String,
    @JvmField val parentId: String?,
    @JvmField val title: String,
    @JvmField val image: String?,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val updatedAt: Long,
) {
    companion object {
        @JvmStatic
        fun from(s: Statement) = HistoryEntity(
            s.getLong(s.columnIndex("playlistId")), s.getText(s.columnIndex("kind")), s.getText(s.columnIndex("itemId")),
            s.text("parentId"), s.getText(s.columnIndex("title")), s.text("image"), s.getLong(s.columnIndex("positionMs")),
            s.getLong(s.columnIndex("durationMs")), s.getLong(s.columnIndex("updatedAt")),
        )
    }
}
