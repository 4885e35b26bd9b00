package unnamed

/** The paging source of a channel list. */
class ChannelResult(query: BoundQuery, dao: Any, db: RoomDatabase, tables: Array<String>, kind: Byte) :
    LimitOffsetPagingSource(query, dao, db, tables, kind) {
    override fun row(s: Statement): Any = ChannelEntity.from(s)
}
