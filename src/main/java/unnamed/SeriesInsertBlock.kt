package unnamed

/** Inserts a batch of series rows on a connection: kind 0 episodes, 1 series. */
class SeriesInsertBlock(private val dao: PlaylistStateDao, private val items: List<*>, private val kind: Byte) : DbFunction {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        val connection = input as Database
        if (kind.toInt() == 0) dao.insertEpisodes(connection, items as List<EpisodeEntity>)
        else dao.insertSeries(connection, items as List<SeriesEntity>)
        return Unit
    }
}
