package unnamed

/** Inserts a batch of movies on a connection through the EpisodeDao [dao] (kind 0). */
class MovieInsertBlock(private val dao: EpisodeDao, private val items: List<MovieEntity>, kind: Byte) : DbFunction {
    override fun apply(input: Any?): Any? {
        dao.insertMovies(input as Database, items)
        return Unit
    }
}
