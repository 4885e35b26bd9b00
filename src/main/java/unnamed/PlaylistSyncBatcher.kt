/*
 * Collects channel, movie and series rows in memory and writes them to the database in batches of
 * 1000, registering each row's category as it arrives. Each add method appends to its buffer and
 * flushes once that buffer reaches the batch size. flushAll writes whatever is left in every
 * buffer, then inserts the collected categories. Channel, movie and series flushes report running
 * totals to the progress listener.
 */
package unnamed

import com.brivetor.player.data.db.AppDatabase
import java.util.LinkedHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** Batches playlist rows before writing them to the database. */
class PlaylistSyncBatcher constructor(
    val database: AppDatabase,
    val playlistId: Long,
    val progressListener: SyncProgressListener
) {
    val channelBuffer = ArrayList<ChannelEntity>(batchSize)
    val movieBuffer = ArrayList<MovieEntity>(batchSize)
    val seriesBuffer = ArrayList<SeriesEntity>(batchSize)
    val episodeBuffer = ArrayList<EpisodeEntity>(batchSize)
    /**
     * Keyed by "kind|categoryId", so the same id under live and movie makes two entries; insertion
     * order is kept and becomes each category's sort value.
     */
    val categories = LinkedHashMap<String, CategoryEntity>()
    /**
     * These are totals since construction, and flushes never reset them, so with 2500 channels the
     * listener hears 1000, 2000, then 2500 from flushAll.
     */
    var channelCount = 0
    var movieCount = 0
    var seriesCount = 0

    private companion object {
        private const val batchSize = 1000
    }

    fun addCategory(kind: String, categoryId: String, categoryName: String) {
        val key = "$kind|$categoryId"
        // Only the first sighting of a key is stored, so later names for it are ignored; sort
        // takes the map size before insertion, giving 0, 1, 2 in arrival order.
        if (key !in categories) {
            val name = categoryName.ifBlank { "Uncategorized" }
            categories[key] = CategoryEntity(
                playlistId, kind, categoryId,
                name,
                sort = categories.size,
                adult = ContentFilters.ADULT_NAME.containsMatchIn(name)
            )
        }
    }

    suspend fun addChannel(channel: ChannelEntity) {
        // Channel, movie and series rows pass their category id as the name too, so the stored
        // name is the id unless it is blank.
        addCategory("live", channel.categoryId, channel.categoryId)
        channelBuffer += channel
        channelCount++
        if (channelBuffer.size >= batchSize) flushChannels()
    }

    suspend fun addMovie(movie: MovieEntity) {
        addCategory("movie", movie.categoryId, movie.categoryId)
        movieBuffer += movie
        movieCount++
        if (movieBuffer.size >= batchSize) flushMovies()
    }

    suspend fun flushAll() {
        if (channelBuffer.isNotEmpty()) flushChannels()
        if (movieBuffer.isNotEmpty()) flushMovies()
        if (seriesBuffer.isNotEmpty()) flushSeries()
        if (episodeBuffer.isNotEmpty()) flushEpisodes()
        // Categories are written after every content buffer, and this insert runs on each call
        // even when no categories were added.
        val categoryDao = database.categoryDao()
        // Writable, inside a transaction.
        DBUtil.performSuspending(
            InsertBlock(categoryDao, categories.values.toList(), 10.toByte()),
            categoryDao.db, false, true
        )
    }

    suspend fun flushChannels() {
        // Throws if the coroutine was cancelled, before any write for this batch.
        coroutineContext.ensureActive()
        val channelDao = database.channelDao()
        // The buffer is copied into the insert block and cleared only after the write returns, so
        // a failed write leaves its rows buffered.
        DBUtil.performSuspending(
            InsertBlock(channelDao, channelBuffer.toList(), 11.toByte()),
            channelDao.db, false, true
        )
        channelBuffer.clear()
        progressListener.onProgress(SyncStage.CHANNELS, channelCount)
    }

    suspend fun flushEpisodes() {
        coroutineContext.ensureActive()
        val playlistStateDao = database.playlistStateDao()
        DBUtil.performSuspending(
            SeriesInsertBlock(playlistStateDao, episodeBuffer.toList(), 0.toByte()),
            playlistStateDao.db, false, true
        )
        episodeBuffer.clear()
    }

    suspend fun flushMovies() {
        coroutineContext.ensureActive()
        val episodeDao = database.episodeDao()
        DBUtil.performSuspending(
            MovieInsertBlock(episodeDao, movieBuffer.toList(), 0.toByte()),
            episodeDao.db, false, true
        )
        movieBuffer.clear()
        progressListener.onProgress(SyncStage.MOVIES, movieCount)
    }

    suspend fun addSeries(series: SeriesEntity) {
        addCategory("series", series.categoryId, series.categoryId)
        seriesBuffer += series
        seriesCount++
        if (seriesBuffer.size >= batchSize) flushSeries()
    }

    suspend fun flushSeries() {
        coroutineContext.ensureActive()
        val playlistStateDao = database.playlistStateDao()
        DBUtil.performSuspending(
            SeriesInsertBlock(playlistStateDao, seriesBuffer.toList(), 1.toByte()),
            playlistStateDao.db, false, true
        )
        seriesBuffer.clear()
        progressListener.onProgress(SyncStage.SERIES, seriesCount)
    }
}
