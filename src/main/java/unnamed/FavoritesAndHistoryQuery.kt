/*
 * Builds the database flows behind a playlist's home-screen rows. collectAll forwards the
 * repository's cached live list into the sink, leaving out hidden live categories.
 * collectFavoritesAndHistory builds five flows: continue watching, live favorites, live history,
 * recent movies and recent series. Each one filters out its own hidden category ids, and all five
 * go with a RowsTransform to FlowCombiner, which emits into the same sink.
 */
package unnamed

import kotlinx.coroutines.flow.emitAll

/** Flows for the full live list and for the favorites and history rows. */
class FavoritesAndHistoryQuery constructor(
    private val repository: ContentRepository,
    private val playlistId: Long
) {

    private companion object {
        const val ALL_CATEGORY = "__all__"
    }

    suspend fun collectAll(collector: FlowSink, hiddenLiveCategoryIds: List<String>) {
        val liveChannels = repository.observeCachedList(playlistId, ALL_CATEGORY, hiddenLiveCategoryIds)
        collector.emitAll(liveChannels)
    }

    suspend fun collectFavoritesAndHistory(
        collector: FlowSink,
        categoryIds: Triple<List<String>, List<String>, List<String>>
    ) {
        val (hiddenLive: List<String>, hiddenMovie: List<String>, hiddenSeries: List<String>) = categoryIds
        // Gives one "?" per hidden id, so the NOT IN clause has as many parameters as the list
        // passed beside it; three hidden ids give "?,?,?".
        val livePlaceholders = hiddenLive.joinToString(",") { "?" }
        val moviePlaceholders = hiddenMovie.joinToString(",") { "?" }
        val seriesPlaceholders = hiddenSeries.joinToString(",") { "?" }

        // Each createFlow call pairs a database with the table names its query reads and the query
        // object to run.
        val continueWatchingFlow = createFlow(
            repository.database.seriesDao().db,
            arrayOf("history"),
            ContinueWatchingQuery(playlistId, 6.toByte())
        )

        // Live favorites come newest-added first; the hidden list and its size travel with the
        // SQL, matching the placeholder count built above.
        val liveFavFlow = createFlow(
            repository.database.channelDao().db,
            arrayOf("channels", "favorites"),
            ContentQuery(
                "SELECT c.* FROM channels c JOIN favorites f ON f.playlistId = c.playlistId AND f.kind = 'live' AND f.itemId = c.id\n           WHERE c.playlistId = ? AND c.categoryId NOT IN ($livePlaceholders) ORDER BY f.addedAt DESC LIMIT ?",
                playlistId, hiddenLive, hiddenLive.size, 0.toByte()
            )
        )
        // Same shape as the favorites query, but joined on history and ordered by most recent
        // update.
        val liveHistFlow = createFlow(
            repository.database.seriesDao().db,
            arrayOf("channels", "history"),
            ContentQuery(
                "SELECT c.* FROM channels c JOIN history h ON h.playlistId = c.playlistId AND h.kind = 'live' AND h.itemId = c.id\n           WHERE c.playlistId = ? AND c.categoryId NOT IN ($livePlaceholders) ORDER BY h.updatedAt DESC LIMIT ?",
                playlistId, hiddenLive, hiddenLive.size, 2.toByte()
            )
        )
        // The movie and series queries use no join; they sort by added descending, with sort
        // breaking ties.
        val moviesFlow = createFlow(
            repository.database.episodeDao().db,
            arrayOf("movies"),
            ContentQuery(
                "SELECT * FROM movies WHERE playlistId = ? AND categoryId NOT IN ($moviePlaceholders) ORDER BY added DESC, sort LIMIT ?",
                playlistId, hiddenMovie, hiddenMovie.size, 3.toByte()
            )
        )
        val seriesFlow = createFlow(
            repository.database.playlistStateDao().db,
            arrayOf("series"),
            ContentQuery(
                "SELECT * FROM series WHERE playlistId = ? AND categoryId NOT IN ($seriesPlaceholders) ORDER BY added DESC, sort LIMIT ?",
                playlistId, hiddenSeries, hiddenSeries.size, 4.toByte()
            )
        )

        val rowsTransform = RowsTransform(playlistId, null)
        // Array order fixes each flow's position when handed to the combiner.
        val flows = arrayOf(continueWatchingFlow, liveFavFlow, liveHistFlow, moviesFlow, seriesFlow)
        // A collector that already failed rethrows its error instead of collecting.
        if (collector is FailedCollector) {
            throw collector.error
        }
        FlowCombiner.combineInto(
            collector,
            CombineBlock(null, rowsTransform, 2.toByte()),
            flows
        )
    }
}
