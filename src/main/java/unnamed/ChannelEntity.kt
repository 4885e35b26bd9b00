/*
 * One channel row, read from a query result by column name and bound to the insert ChannelDao
 * runs.
 */
package unnamed

/** A row of `channels`. */
data class ChannelEntity(
    @JvmField val playlistId: Long,
    @JvmField val id: String,
    @JvmField val num: Int,
    @JvmField val name: String,
    @JvmField val searchName: String,
    @JvmField val categoryId: String,
    @JvmField val logo: String?,
    @JvmField val url: String,
    /** An Xtream channel: its url gets the live stream extension and it has an archive. */
    @JvmField val xtream: Boolean,
    @JvmField val epgId: String?,
    @JvmField val userAgent: String?,
    @JvmField val referrer: String?,
    @JvmField val sort: Int,
) {
    companion object {
        /**
         * This order fixes bind's indexes 1 to 13 and must match the thirteen placeholders in
         * ChannelDao's insert.
         */
        const val COLUMNS = "playlistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort"

        /**
         * Columns are looked up by name, so the order of SELECT * does not matter. logo, epgId,
         * userAgent and referrer go through text and may be null, and xtream is true for any
         * nonzero value.
         */
        @JvmStatic
        fun from(s: Statement) = ChannelEntity(
            s.getLong(s.columnIndex("playlistId")), s.getText(s.columnIndex("id")), s.getLong(s.columnIndex("num")).toInt(),
            s.getText(s.columnIndex("name")), s.getText(s.columnIndex("searchName")), s.getText(s.columnIndex("categoryId")),
            s.text("logo"), s.getText(s.columnIndex("url")), s.getLong(s.columnIndex("xtream")) != 0L, s.text("epgId"),
            s.text("userAgent"), s.text("referrer"), s.getLong(s.columnIndex("sort")).toInt(),
        )

        @JvmStatic
        fun bind(s: Statement, e: ChannelEntity) {
            // Nullable columns use text(index, value); the others bind directly, with xtream as 1
            // or 0.
            s.bindLong(1, e.playlistId); s.bindText(e.id, 2); s.bindLong(3, e.num.toLong()); s.bindText(e.name, 4)
            s.bindText(e.searchName, 5); s.bindText(e.categoryId, 6); s.text(7, e.logo); s.bindText(e.url, 8)
            s.bindLong(9, if (e.xtream) 1L else 0L); s.text(10, e.epgId); s.text(11, e.userAgent); s.text(12, e.referrer)
            s.bindLong(13, e.sort.toLong())
        }
    }
}
