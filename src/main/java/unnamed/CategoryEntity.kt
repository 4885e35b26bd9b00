/*
 * One category row and its statement binding.
 */
package unnamed

/** A row of `categories`; kind is "live", "movie" or "series". */
data class CategoryEntity(
    @JvmField val playlistId: Long,
    @JvmField val kind: String,
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val sort: Int,
    @JvmField val adult: Boolean,
) {
    companion object {
        @JvmStatic
        fun bind(s: Statement, e: CategoryEntity) {
            // Indexes follow the column order of CategoryDao's insert; bindText takes the value
            // before the index.
            s.bindLong(1, e.playlistId); s.bindText(e.kind, 2); s.bindText(e.id, 3); s.bindText(e.name, 4)
            // adult is stored as 1 or 0.
            s.bindLong(5, e.sort.toLong()); s.bindLong(6, if (e.adult) 1L else 0L)
        }
    }
}
