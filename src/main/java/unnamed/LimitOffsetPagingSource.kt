package unnamed

/**
 * Paging stand-in (room-paging's LimitOffsetPagingSource): reads a list query one page at a time
 * with LIMIT and OFFSET. This one maps movie rows; kind tells all (0), one category (1) or
 * favourites (2).
 */
open class LimitOffsetPagingSource(
    @JvmField val query: BoundQuery,
    @JvmField val dao: Any,
    @JvmField val db: RoomDatabase,
    @JvmField val tables: Array<String>,
    @JvmField val kind: Byte,
) {
    open fun row(s: Statement): Any = MovieEntity.from(s)

    /** The rows from offset, at most limit of them. */
    fun load(offset: Int, limit: Int): List<Any> = db.runBlock(DbFunction { conn ->
        val statement = (conn as Database).prepare("SELECT * FROM (" + query.sql + ") LIMIT ? OFFSET ?")
        try {
            query.binder.apply(statement)
            val count = query.sql.count { it == '?' }
            statement.bindLong(count + 1, limit.toLong())
            statement.bindLong(count + 2, offset.toLong())
            val rows = ArrayList<Any>()
            while (statement.step()) rows.add(row(statement))
            rows
        } finally {
            statement.close()
        }
    }, true, false) as List<Any>
}
