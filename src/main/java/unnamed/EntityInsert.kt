package unnamed

/** Stores one row through its DAO: kind 16 a favourite, 21 a history row, 29 movie details. */
class EntityInsert(val dao: Any, val entity: Any, val kind: Int) : DbFunction {
    override fun apply(input: Any?): Any? {
        val conn = input as Database
        when (kind) {
            16 -> (dao as FavoriteDao).insertFavorite(conn, entity as FavoriteEntry)
            21 -> (dao as MovieDao).insertHistory(conn, entity as HistoryEntity)
            else -> (dao as EpisodeDao).insertDetails(conn, entity as MovieDetailsEntity)
        }
        return Unit
    }
}
