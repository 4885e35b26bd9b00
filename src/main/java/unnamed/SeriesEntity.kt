/*
 * Maps one `series` row to a value and back: from reads each column by name from a query's
 * Statement, and bind writes the fields into an insert Statement by position, following the order
 * of COLUMNS.
 */
package unnamed

/** A row of `series`. */
data class SeriesEntity(
    @JvmField val playlistId: Long,
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val searchName: String,
    @JvmField val categoryId: String,
    @JvmField val cover: String?,
    @JvmField val plot: String?,
    @JvmField val genre: String?,
    @JvmField val cast: String?,
    @JvmField val rating: Double?,
    @JvmField val year: Int?,
    @JvmField val added: Long?,
    @JvmField val backdrop: String?,
    @JvmField val xtreamId: Long?,
    @JvmField val sort: Int,
) {
    companion object {
        /**
         * Column list in bind's order: position 1 is playlistId and 15 is sort, so adding or
         * moving a column means changing this string, from and bind together.
         */
        const val COLUMNS = "playlistId, id, name, searchName, categoryId, cover, plot, genre, cast, rating, year, added, backdrop, xtreamId, sort"

        /**
         * Nullable columns go through the text, double and long helpers. Year is read as a long
         * and narrowed to Int.
         */
        @JvmStatic
        fun from(s: Statement) = SeriesEntity(
            s.getLong(s.columnIndex("playlistId")), s.getText(s.columnIndex("id")), s.getText(s.columnIndex("name")),
            s.getText(s.columnIndex("searchName")), s.getText(s.columnIndex("categoryId")), s.text("cover"), s.text("plot"),
            s.text("genre"), s.text("cast"), s.double("rating"), s.long("year")?.toInt(), s.long("added"), s.text("backdrop"),
            s.long("xtreamId"), s.getLong(s.columnIndex("sort")).toInt(),
        )

        @JvmStatic
        fun bind(s: Statement, e: SeriesEntity) {
            s.bindLong(1, e.playlistId); s.bindText(e.id, 2); s.bindText(e.name, 3); s.bindText(e.searchName, 4)
            s.bindText(e.categoryId, 5); s.text(6, e.cover); s.text(7, e.plot); s.text(8, e.genre); s.text(9, e.cast)
            s.double(10, e.rating); s.long(11, e.year?.toLong()); s.long(12, e.added); s.text(13, e.backdrop)
            s.long(14, e.xtreamId); s.bindLong(15, e.sort.toLong())
        }
    }
}
