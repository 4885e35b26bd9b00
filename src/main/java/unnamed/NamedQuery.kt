package unnamed

/** Stores a series' episodes through the series DAO. */
class NamedQuery(val dao: PlaylistStateDao, val episodes: List<EpisodeEntity>, val kind: Int) : DbFunction {
    override fun apply(input: Any?): Any? {
        dao.insertEpisodes(input as Database, episodes)
        return Unit
    }
}
