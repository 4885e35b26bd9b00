package unnamed

/** The paging source of a series list. */
class SeriesResult(query: BoundQuery, dao: Any, db: RoomDatabase, tables: Array<String>, kind: Byte) :
    LimitOffsetPagingSource(query, dao, db, tables, kind) {
    override fun row(s: Statement): Any = SeriesEntity.from(s)
}
