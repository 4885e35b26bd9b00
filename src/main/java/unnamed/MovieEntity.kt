/*
 * A movie row with its reader and writer: from builds an entity from a statement's current row,
 * looking each column up by name, and bind writes one entity into parameters 1 to 14 in the same
 * order as COLUMNS.
 */
package unnamed

/** A row of `movies`. */
data class MovieEntity(
    @JvmField val playlistId: Long,
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val searchName: String,
    @JvmField val categoryId: String,
    @JvmField val poster: String?,
    @JvmField val url: String,
    @JvmField val xtreamId: Long?,
    @JvmField val rating: Double?,
    @JvmField val year: Int?,
    @JvmField val added: Long?,
    @JvmField val userAgent: String?,
    @JvmField val referrer: String?,
    @JvmField val sort: Int,
) {
    companion object {
        const val COLUMNS = "playlistId, id, name, searchName, categoryId, poster, url, xtreamId, rating, year, added, userAgent, referrer, sort"

        /**
         * Columns whose fields are nullable are read through the text, long and double helpers;
         * year and sort are read as longs and narrowed to Int.
         */
        @JvmStatic
        fun from(s: Statement) = MovieEntity(
            s.getLong(s.columnIndex("playlistId")), s.getText(s.columnIndex("id")), s.getText(s.columnIndex("name")),
            s.getText(s.columnIndex("searchName")), s.getText(s.columnIndex("categoryId")), s.text("poster"),
            s.getText(s.columnIndex("url")), s.long("xtreamId"), s.double("rating"), s.long("year")?.toInt(), s.long("added"),
            s.text("userAgent"), s.text("referrer"), s.getLong(s.columnIndex("sort")).toInt(),
        )

        @JvmStatic
        fun bind(s: Statement, e: MovieEntity) {
            s.bindLong(1, e.playlistId); s.bindText(e.id, 2); s.bindText(e.name, 3); s.bindText(e.searchName, 4)
            s.bindText(e.categoryId, 5); s.text(6, e.poster); s.bindText(e.url, 7); s.long(8, e.xtreamId); s.double(9, e.rating)
            // year is widened back to Long for binding, and the safe call keeps a null year null.
            s.long(10, e.year?.toLong()); s.long(11, e.added); s.text(12, e.userAgent); s.text(13, e.referrer)
            s.bindLong(14, e.sort.toLong())
        }
    }
}
