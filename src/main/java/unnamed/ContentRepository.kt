/*
 * ContentRepository serves a media player's playlist content by combining the playlists held in
 * PlaylistSyncManager, database queries and calls to an Xtream-style provider API. Observable
 * queries are returned as flows over named tables, while one-shot lookups build SQL text and run
 * it through DBUtil.performSuspending. Channel lookups and searches first take the first emission
 * of observeCategories for the relevant kind and splice one placeholder per returned id into a NOT
 * IN clause. Network methods build an XtreamApi from the playlist's login and provider key, store
 * what they fetch, and rethrow CancellationException while turning other failures into empty
 * results, null or a readable message. Paged lists created by observeCachedList share the
 * repository's flowScope.
 */
package unnamed

import com.brivetor.player.data.db.AppDatabase
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class ContentRepository(
    database: AppDatabase,
    httpClient: HttpClient,
    playlistSyncManager: PlaylistSyncManager,
    dispatchers: AppDispatchers,
    settings: AppPreferences
) {
    @JvmField val database = database
    val httpClient = httpClient
    val playlistSyncManager = playlistSyncManager
    val dispatchers = dispatchers
    val settings = settings
    /**
     * Coroutine scope shared by every CachedPagerFlow that observeCachedList creates, so those
     * paged flows are tied to this repository instance.
     */
    val flowScope = RepositoryScope()

    /**
     * Linear scan over the current snapshot of playlistSyncManager.playlists, casting each element
     * to Playlist and returning the first one whose id matches, or null when none does.
     */
    fun findPlaylist(playlistId: Long): Playlist? {
        val playlists: List<Any?> = playlistSyncManager.playlists.value
        var index = 0
        while (index < playlists.size) {
            val playlist = playlists.get(index) as Playlist
            if (playlist.id == playlistId) return playlist
            index = index + 1
        }
        return null
    }

    /**
     * Builds a FlowSource over a query on the categories table, keyed by playlist and kind, and
     * maps results through CategoryTransform on the io dispatcher.
     */
    fun observeCategories(playlistId: Long, kind: String): FlowSource {
        val dao: CategoryDao = database.categoryDao()
        return FlowSource(
            QueryFlows.create(dao.db, arrayOf<String>("categories"), ItemQuery(playlistId, kind, 0)), dispatchers.io, CategoryTransform(this, null), 0
        )
    }

    /**
     * Returns a query flow over the episodes table for one series, so observers get results again
     * when that table is written.
     */
    fun observeEpisodes(playlistId: Long, seriesId: String): FlowSource {
        val dao: PlaylistStateDao = database.playlistStateDao()
        return QueryFlows.create(dao.db, arrayOf<String>("episodes"), ItemQuery(playlistId, seriesId, 14))
    }

    suspend fun findChannelByNumber(playlistId: Long, number: Int): ChannelEntity? {
        val dao: ChannelDao = database.channelDao()
        // Takes only the first emission, so the excluded category ids are a snapshot from the
        // moment of the call rather than a live subscription.
        val hiddenCategoryIds: List<Any?> = DerivedFlow(observeCategories(playlistId, "live"), 2).first() as List<Any?>
        val sb: StringBuilder = StringBuilder()
        sb.append("SELECT * FROM channels WHERE playlistId = ? AND num = ? AND categoryId NOT IN (")
        // One placeholder is written per id so the bound arguments line up with the NOT IN list;
        // three ids give three placeholders.
        SqlPlaceholders.appendPlaceholders(sb, hiddenCategoryIds.size)
        sb.append(") ORDER BY sort LIMIT 1")
        return DBUtil.performSuspending(
            ContentQuery(sb.toString(), playlistId, number, hiddenCategoryIds), dao.db, true, false
        ) as ChannelEntity?
    }

    /**
     * Maps each channel id to its current and next programme, shifting stored times by the user's
     * EPG offset in hours.
     */
    suspend fun loadProgrammes(playlistId: Long, channelIds: List<Any?>, nowMillis: Long): Map<String, ProgrammeRange> {
        // Returns early on an empty channel list, so the IN clause is never built with zero
        // placeholders.
        if (channelIds.isEmpty()) return emptyMap()
        val shiftHours: Int = settings.epgShiftHours
        val offsetMillis: Long = shiftHours.toLong() * 3600000L
        val dao: ProgrammeDao = database.programmeDao()
        // The query window is computed in stored time: with a 2 h shift and now at 10:00, from is
        // 08:00 and to is 20:00, and rows overlapping that span are selected.
        val from: Long = nowMillis - offsetMillis
        val to: Long = from + 43200000L
        val sb: StringBuilder = StringBuilder()
        sb.append("SELECT * FROM programmes WHERE playlistId = ? AND channelId IN (")
        val size: Int = channelIds.size
        SqlPlaceholders.appendPlaceholders(sb, size)
        sb.append(") AND stop > ")
        sb.append("?")
        sb.append(" AND start < ")
        sb.append("?")
        sb.append("\n")
        sb.append("           ORDER BY channelId, start")
        val rows: List<ProgrammeRow> = DBUtil.performSuspending(
            ProgrammeQuery(sb.toString(), playlistId, channelIds, size, from, to), dao.db, true, false
        ) as List<ProgrammeRow>
        // groupBy keeps the SQL order within each group, so every channel's rows stay sorted by
        // start time.
        val aligned: Map<String, List<ProgrammeRow>> = rows.groupBy { it.channelId }
        // LinkedHashMap keeps channels in the channelId order produced by the query; channels with
        // no rows in the window get no entry.
        val result: MutableMap<String, ProgrammeRange> = LinkedHashMap<String, ProgrammeRange>()
        val it: Iterator<Map.Entry<String, List<ProgrammeRow>>> = aligned.entries.iterator()
        while (it.hasNext()) {
            val entry: Map.Entry<String, List<ProgrammeRow>> = it.next()
            val channelId: String = entry.key
            // Adding offsetMillis moves each window back into displayed time: with a 2 h shift, a
            // row stored 08:30–09:30 becomes 10:30–11:30.
            val windows: List<ProgrammeWindow> = entry.value.map { row: ProgrammeRow ->
                ProgrammeWindow(
                    row.start + offsetMillis,
                    row.stop + offsetMillis,
                    row.title,
                    row.description,
                )
            }
            val current: ProgrammeWindow? = windows.firstOrNull { it.isAiringAt(nowMillis) }
            // The next programme is the first one starting at or after the current one ends, or at
            // or after now when nothing is airing; with current 10:00–11:00, a row starting 11:00
            // is chosen.
            val next: ProgrammeWindow? = windows.firstOrNull { it.start >= (if (current != null) current.stop else nowMillis) }
            result.put(channelId, ProgrammeRange(current, next))
        }
        return result
    }

    /**
     * Returns the neighbouring channel in one of three ways: favorites are loaded as a list and
     * indexed, "__all__" asks SQL for the nearest sort value, and any other key uses category step
     * queries; every branch wraps around at either end.
     */
    suspend fun findAdjacentChannel(playlistId: Long, channel: ChannelEntity, categoryKey: String, forward: Boolean): ChannelEntity? {
        val dao: ChannelDao = database.channelDao()
        val hiddenCategoryIds: List<Any?> = DerivedFlow(observeCategories(playlistId, "live"), 2).first() as List<Any?>
        val list: List<ChannelEntity>
        if (categoryKey == "__fav__") {
            val sb: StringBuilder = StringBuilder()
            // Favorites of kind 'live' are joined to channels and ordered newest-added first,
            // which is the order the index arithmetic below steps through.
            sb.append("SELECT c.* FROM channels c JOIN favorites f ON f.playlistId = c.playlistId AND f.kind = 'live' AND f.itemId = c.id\n           WHERE c.playlistId = ? AND c.categoryId NOT IN (")
            SqlPlaceholders.appendPlaceholders(sb, hiddenCategoryIds.size)
            sb.append(") ORDER BY f.addedAt DESC")
            list = DBUtil.performSuspending(
                ChannelListQuery(sb.toString(), playlistId, hiddenCategoryIds, 0), dao.db, true, false
            ) as List<ChannelEntity>
        } else if (categoryKey == "__all__") {
            val size: Int = hiddenCategoryIds.size
            val sb: StringBuilder = StringBuilder()
            sb.append("SELECT * FROM channels WHERE playlistId = ? AND categoryId NOT IN (")
            SqlPlaceholders.appendPlaceholders(sb, size)
            // Forward picks the smallest sort value strictly greater than the current channel's.
            if (forward) {
                sb.append(") AND sort > ")
                sb.append("?")
                sb.append(" ORDER BY sort LIMIT 1")
                val next = DBUtil.performSuspending(
                    ChannelSortQuery(sb.toString(), playlistId, hiddenCategoryIds, size, channel.sort, 0), dao.db, true, false
                ) as ChannelEntity?
                if (next != null) return next
                // Past the last channel: wrap around to the first one
                val first: StringBuilder = StringBuilder()
                first.append("SELECT * FROM channels WHERE playlistId = ? AND categoryId NOT IN (")
                SqlPlaceholders.appendPlaceholders(first, hiddenCategoryIds.size)
                first.append(") ORDER BY sort LIMIT 1")
                return DBUtil.performSuspending(
                    ChannelListQuery(first.toString(), playlistId, hiddenCategoryIds, 2), dao.db, true, false
                ) as ChannelEntity?
            }
            // Backward picks the largest sort value strictly smaller than the current channel's.
            sb.append(") AND sort < ")
            sb.append("?")
            sb.append(" ORDER BY sort DESC LIMIT 1")
            val previous = DBUtil.performSuspending(
                ChannelSortQuery(sb.toString(), playlistId, hiddenCategoryIds, size, channel.sort, 1), dao.db, true, false
            ) as ChannelEntity?
            if (previous != null) return previous
            // Before the first channel: wrap around to the last one
            val last: StringBuilder = StringBuilder()
            last.append("SELECT * FROM channels WHERE playlistId = ? AND categoryId NOT IN (")
            SqlPlaceholders.appendPlaceholders(last, hiddenCategoryIds.size)
            last.append(") ORDER BY sort DESC LIMIT 1")
            return DBUtil.performSuspending(
                ChannelListQuery(last.toString(), playlistId, hiddenCategoryIds, 1), dao.db, true, false
            ) as ChannelEntity?
        } else {
            // Inside a named category the neighbour comes from CategoryStepQuery; when it finds
            // nothing, the ItemQuery fallback supplies the wrap-around channel.
            if (forward) {
                val next = DBUtil.performSuspending(
                    CategoryStepQuery(1, channel.sort, playlistId, categoryKey), dao.db, true, false
                ) as ChannelEntity?
                if (next != null) return next
                return DBUtil.performSuspending(ItemQuery(playlistId, categoryKey, 1), dao.db, true, false) as ChannelEntity?
            }
            val previous = DBUtil.performSuspending(
                CategoryStepQuery(0, channel.sort, playlistId, categoryKey), dao.db, true, false
            ) as ChannelEntity?
            if (previous != null) return previous
            return DBUtil.performSuspending(ItemQuery(playlistId, categoryKey, 2), dao.db, true, false) as ChannelEntity?
        }
        // Only the favorites branch reaches this point, and an empty favorites list gives null.
        if (list.isEmpty()) return null
        // A channel missing from the list gets index -1, treated as 0, so forward yields position
        // 1 and backward yields the last entry.
        val idx: Int = list.indexOfFirst { it.id == channel.id }
        // Adding list.size keeps the operand non-negative before the modulo: with 5 channels,
        // index 4 forward gives (4+1+5)%5 = 0, and index 0 backward gives (0-1+5)%5 = 4.
        return list.get(
            if (forward) ((if (idx < 0) 0 else idx) + 1 + list.size) % list.size
            else  ((if (idx < 0) 0 else idx) - 1 + list.size) % list.size
        )
    }

    /**
     * Returns the archive list only for a known playlist with an Xtream login and a channel
     * flagged xtream; every other case, and any non-cancellation failure, yields an empty list.
     */
    suspend fun loadChannelArchive(playlistId: Long, channel: ChannelEntity): List<Any?> {
        val playlist: Playlist = findPlaylist(playlistId) ?: return emptyList()
        val login: XtreamLogin = playlist.xtream ?: return emptyList()
        if (!channel.xtream) return emptyList()
        return try {
            XtreamApi(httpClient, login, playlistSyncManager.resolveProviderKey(playlist))
                .fetchArchive(channel.id.toLong(), 2)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Wraps a Pager over PlaylistItemsQuery in a CachedPagerFlow bound to flowScope, so the paged
     * data is cached in that scope.
     */
    fun observeCachedList(playlistId: Long, categoryKey: String, hiddenCategoryIds: List<Any?>): Flow<Any?> {
        val sourceFactory = PlaylistItemsQuery(categoryKey, this, playlistId, hiddenCategoryIds, 2)
        return CachedPagerFlow(Pager(4, null, sourceFactory), flowScope).flow
    }

    /**
     * Reads the current favorite state, inverts it, then inserts a timestamped entry or deletes
     * the existing one, returning the new state; the read and the write run as separate database
     * calls.
     */
    suspend fun toggleFavorite(playlistId: Long, kind: String, itemId: String): Boolean {
        val dao: FavoriteDao = database.favoriteDao()
        val nowFavorite: Boolean = !(DBUtil.performSuspending(FavoriteQuery(playlistId, kind, itemId, 2), dao.db, true, false) as Boolean)
        if (nowFavorite) {
            DBUtil.performSuspending(
                EntityInsert(dao, FavoriteEntry(playlistId, System.currentTimeMillis(), kind, itemId), 16), dao.db, false, true
            )
        } else {
            DBUtil.performSuspending(FavoriteQuery(playlistId, kind, itemId, 1), dao.db, false, true)
        }
        return nowFavorite
    }

    /**
     * Query flow over the favorites table for one item, re-emitted when favorites change.
     */
    fun observeFavorites(playlistId: Long, kind: String, itemId: String): FlowSource {
        val dao: FavoriteDao = database.favoriteDao()
        return QueryFlows.create(dao.db, arrayOf<String>("favorites"), FavoriteQuery(playlistId, kind, itemId, 0))
    }

    suspend fun searchAll(playlistId: Long, query: String): SearchResults {
        // Percent and underscore are removed from the needle so user input cannot act as LIKE
        // wildcards.
        val needle: String = SearchText.normalize(query.trim()).replace("%", "").replace("_", "")
        // Needles shorter than two characters return three empty lists without touching the
        // database; for example "  a% " reduces to "a".
        if (needle.length < 2) return SearchResults(emptyList(), emptyList(), emptyList())

        val channelDao: ChannelDao = database.channelDao()
        val liveCats: List<Any?> = DerivedFlow(observeCategories(playlistId, "live"), 2).first() as List<Any?>
        val liveSql: StringBuilder = StringBuilder()
        // Matches names containing the needle anywhere, puts names that start with it first, then
        // orders by sort, with the row limit bound as a parameter.
        liveSql.append("SELECT * FROM channels WHERE playlistId = ? AND searchName LIKE '%' || ? || '%' AND categoryId NOT IN (")
        SqlPlaceholders.appendPlaceholders(liveSql, liveCats.size)
        liveSql.append(")")
        liveSql.append("\n")
        liveSql.append("           ORDER BY CASE WHEN searchName LIKE ")
        liveSql.append("?")
        liveSql.append(" || '%' THEN 0 ELSE 1 END, sort LIMIT ")
        liveSql.append("?")
        val live: List<Any?> = DBUtil.performSuspending(
            SearchQuery(liveSql.toString(), playlistId, needle, liveCats, liveCats.size, 0), channelDao.db, true, false
        ) as List<Any?>

        // Movies and series repeat the same query shape, each excluding the ids from its own
        // category kind; each DAO is used only for its database handle.
        val movieDao: EpisodeDao = database.episodeDao()
        val movieCats: List<Any?> = DerivedFlow(observeCategories(playlistId, "movie"), 2).first() as List<Any?>
        val movieSql: StringBuilder = StringBuilder()
        movieSql.append("SELECT * FROM movies WHERE playlistId = ? AND searchName LIKE '%' || ? || '%' AND categoryId NOT IN (")
        SqlPlaceholders.appendPlaceholders(movieSql, movieCats.size)
        movieSql.append(")")
        movieSql.append("\n")
        movieSql.append("           ORDER BY CASE WHEN searchName LIKE ")
        movieSql.append("?")
        movieSql.append(" || '%' THEN 0 ELSE 1 END, sort LIMIT ")
        movieSql.append("?")
        val movies: List<Any?> = DBUtil.performSuspending(
            SearchQuery(movieSql.toString(), playlistId, needle, movieCats, movieCats.size, 1), movieDao.db, true, false
        ) as List<Any?>

        val seriesDao: PlaylistStateDao = database.playlistStateDao()
        val seriesCats: List<Any?> = DerivedFlow(observeCategories(playlistId, "series"), 2).first() as List<Any?>
        val seriesSql: StringBuilder = StringBuilder()
        seriesSql.append("SELECT * FROM series WHERE playlistId = ? AND searchName LIKE '%' || ? || '%' AND categoryId NOT IN (")
        SqlPlaceholders.appendPlaceholders(seriesSql, seriesCats.size)
        seriesSql.append(")")
        seriesSql.append("\n")
        seriesSql.append("           ORDER BY CASE WHEN searchName LIKE ")
        seriesSql.append("?")
        seriesSql.append(" || '%' THEN 0 ELSE 1 END, sort LIMIT ")
        seriesSql.append("?")
        val series: List<Any?> = DBUtil.performSuspending(
            SearchQuery(seriesSql.toString(), playlistId, needle, seriesCats, seriesCats.size, 2), seriesDao.db, true, false
        ) as List<Any?>

        return SearchResults(live, movies, series)
    }

    /**
     * Returns null when there is nothing to do or the fetch succeeded with episodes, and a message
     * string when the fetch failed or returned no episodes.
     */
    suspend fun loadSeriesEpisodes(playlistId: Long, series: SeriesEntity): String? {
        val seriesId: Long = series.xtreamId ?: return null
        val cachedDao: PlaylistStateDao = database.playlistStateDao()
        val cached = DBUtil.performSuspending(
            ItemQuery(playlistId, series.id, 10), cachedDao.db, true, false
        )
        // Any episodes already stored for the series skip the network call entirely.
        if (!(cached as Collection<*>).isEmpty()) return null
        val playlist: Playlist = findPlaylist(playlistId) ?: return null
        val login: XtreamLogin = playlist.xtream ?: return null
        try {
            val api = XtreamApi(httpClient, login, playlistSyncManager.resolveProviderKey(playlist))
            val info: JsonObject = api.execute(
                api.withParams(XtreamParam("action", "get_series_info"), XtreamParam("series_id", seriesId.toString()))
            ) as JsonObject
            val episodes: MutableList<EpisodeEntity> = ArrayList<EpisodeEntity>()
            // Two response shapes are handled: an object keyed by season number, or an array whose
            // entries are episode objects or arrays of them.
            val root: JsonElement? = info.get("episodes")
            if (root is JsonObject) {
                // Episodes keyed by season number
                for ((key: String, value: JsonElement) in root.entries) {
                    // Seasons whose value is not an array are skipped, and a key that is not a
                    // number leaves the season to the episode's own field or the default.
                    val seasonEpisodes: JsonArray = value as? JsonArray ?: continue
                    for (e in seasonEpisodes) {
                        val episode: JsonObject = e as? JsonObject ?: continue
                        parseEpisode(episodes, playlistId, series, api, playlist, episode, key.toIntOrNull())
                    }
                }
            } else if (root is JsonArray) {
                for (entry in root) {
                    if (entry is JsonArray) {
                        for (e in entry) {
                            val episode: JsonObject = e as? JsonObject ?: continue
                            parseEpisode(episodes, playlistId, series, api, playlist, episode, null)
                        }
                    } else if (entry is JsonObject) {
                        parseEpisode(episodes, playlistId, series, api, playlist, entry, null)
                    }
                }
            }
            val stateDao: PlaylistStateDao = database.playlistStateDao()
            // The collected list is inserted even when it is empty.
            DBUtil.performSuspending(NamedQuery(stateDao, episodes, 0), stateDao.db, false, true)
            return if (episodes.isEmpty()) "No episodes are available for this series." else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            return "Can't reach the provider's server (address not found). Check the internet connection or the link."
        } catch (e: SocketTimeoutException) {
            return "The provider's server didn't answer in time. Try again later."
        } catch (e: PlaylistParseException) {
            return "The provider sent data the app couldn't read."
        } catch (e: IOException) {
            return e.message ?: "Network error."
        } catch (e: Exception) {
            // Any other exception is reported by its message, or by its class's simple name when
            // the message is null.
            return e.message ?: e.javaClass.getSimpleName()
        }
    }

    companion object {
        /**
         * Case-insensitive, word-bounded match for tags such as S01E02 or S1 E12 and for the 1x02
         * form.
         */
        val SEASON_EPISODE_PATTERN: Regex = Regex("(?i)\\bS\\d{1,2}\\s*E\\d{1,4}\\b|\\b\\d{1,2}x\\d{1,3}\\b")
        /**
         * Removes the series title prefix, blanks season and episode tags, and trims spaces and
         * separator characters from both ends; "Show - S01E03 - Pilot" with title "Show" becomes
         * "Pilot", and a result left empty becomes "Episode " plus the episode number.
         */
        fun normalizeTitle(episode: EpisodeEntity, title: String): String {
            val stripped: String = episode.title.removePrefix(title)
                .replace(SEASON_EPISODE_PATTERN, " ")
            val trimmed: String = stripped.trim(' ', '-', '|', ':', '.', '_')
            return if (trimmed.isEmpty()) ("Episode " + episode.episode) else trimmed
        }

        fun parseEpisode(
            episodes: MutableList<EpisodeEntity>,
            playlistId: Long,
            series: SeriesEntity,
            api: XtreamApi,
            playlist: Playlist,
            episode: JsonObject,
            fallbackSeason: Int?
        ) {
            // Episodes without an id are dropped without adding anything to the list.
            val episodeId: String = JsonFields.getString(episode, "id") ?: return
            val info: JsonObject? = JsonFields.getObject(episode, "info")
            // Season comes from the episode's own field, then from the caller's fallback, then
            // defaults to 1.
            val season: Int = JsonFields.getInt(episode, "season") ?: fallbackSeason ?: 1
            val seriesId: String = series.id
            // Without an explicit number, the episode follows the ones already collected for its season
            val episodeNumber: Int = JsonFields.getInt(episode, "episode_num") ?: run({
                // With two season-2 entries already collected, the count ends at 2 and the new
                // episode gets number 3.
                var idx: Int = 0
                for (e in episodes) if (e.season == season) idx++
                idx + 1
            })
            val title: String = JsonFields.getString(episode, "title") ?: "Episode"
            // The container extension defaults to mp4 and forms the stream file name, so episode
            // 123 with "mkv" requests "123.mkv".
            val container: String = JsonFields.getString(episode, "container_extension") ?: "mp4"
            val url: String = api.streamUrl("series", "$episodeId.$container")
            // The image prefers movie_image over cover_big, and image, plot and duration are all
            // null when the info object is absent.
            episodes.add(
                EpisodeEntity(
                    playlistId,
                    episodeId,
                    seriesId,
                    season,
                    episodeNumber,
                    title,
                    url,
                    if (info != null) JsonFields.getString(info, "movie_image") ?: JsonFields.getString(info, "cover_big") else null,
                    if (info != null) JsonFields.getString(info, "plot") else null,
                    if (info != null) JsonFields.getInt(info, "duration_secs") else null,
                    playlist.userAgent,
                    null,
                )
            )
        }
    }

    /**
     * Returns stored details when present; otherwise fetches get_vod_info, stores the parsed
     * details and returns them.
     */
    suspend fun loadMovieInfo(playlistId: Long, movie: MovieEntity): MovieDetailsEntity? {
        val cachedDao: EpisodeDao = database.episodeDao()
        val cached = DBUtil.performSuspending(
            ItemQuery(playlistId, movie.id, 7), cachedDao.db, true, false
        )
        if (cached != null) return cached as MovieDetailsEntity
        val playlist: Playlist = findPlaylist(playlistId) ?: return null
        val login: XtreamLogin = playlist.xtream ?: return null
        val vodId: Long = movie.xtreamId ?: return null
        // Any failure other than cancellation gives null, and since nothing is stored in that case
        // a later call tries the network again.
        val info: JsonObject? = try {
            val api = XtreamApi(httpClient, login, playlistSyncManager.resolveProviderKey(playlist))
            val response: JsonObject = api.execute(
                api.withParams(XtreamParam("action", "get_vod_info"), XtreamParam("vod_id", vodId.toString()))
            ) as JsonObject
            JsonFields.getObject(response, "info")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (info == null) return null
        // Several fields read one key and fall back to another: plot or description, cast or
        // actors, releasedate or release_date.
        val details: MovieDetailsEntity = MovieDetailsEntity(
            playlistId,
            movie.id,
            JsonFields.getString(info, "plot") ?: JsonFields.getString(info, "description"),
            JsonFields.getString(info, "genre"),
            JsonFields.getString(info, "cast") ?: JsonFields.getString(info, "actors"),
            JsonFields.getString(info, "director"),
            JsonFields.getInt(info, "duration_secs"),
            JsonFields.getBackdrop(info),
            JsonFields.getString(info, "releasedate") ?: JsonFields.getString(info, "release_date"),
        )
        val detailsDao: EpisodeDao = database.episodeDao()
        DBUtil.performSuspending(EntityInsert(detailsDao, details, 29), detailsDao.db, false, true)
        return details
    }

    /**
     * Inserts the history entry through EntityInsert on the movie DAO's database.
     */
    suspend fun saveHistory(entry: HistoryEntity) {
        val dao: MovieDao = database.movieDao()
        DBUtil.performSuspending(EntityInsert(dao, entry, 21), dao.db, false, true)
    }
}
