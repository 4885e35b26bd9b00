/*
 * Loads a playlist over HTTP and imports its entries through a batcher, picking an M3U download or
 * an Xtream API session from the type byte given at construction. The M3U path makes one request,
 * parses the response on the IO dispatcher and collects guide URLs from the playlist's header
 * attributes. The Xtream path authenticates, requires an active account and fetches live TV, then
 * tries movies and series and keeps their failures as warnings. Both paths read their totals from
 * the batcher after importing and fail when channels, movies and series add up to zero.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a playlist from the network and imports it, in either M3U or Xtream
 * form.
 */
class PlaylistFetcher(private val httpClient: HttpClient, private val playlistType: Byte) {

    /**
     * Loads the playlist from the network. Throws [PlaylistException] or
     * [XtreamProviderException] when the playlist can't be loaded.
     */
    suspend fun loadPlaylist(
        playlist: Playlist,
        batcher: PlaylistSyncBatcher,
        playlistId: Long,
        userAgent: String,
    ): PlaylistStats = when (playlistType) {
        // Only 0 selects M3U; every other value, including unknown ones, goes to the Xtream path.
        0.toByte() -> loadM3u(playlist, batcher, playlistId, userAgent)
        else -> loadXtream(playlist, batcher, playlistId, userAgent)
    }

    private suspend fun loadM3u(
        playlist: Playlist,
        batcher: PlaylistSyncBatcher,
        playlistId: Long,
        userAgent: String,
    ): PlaylistStats {
        val link = playlist.m3uUrl
            ?: throw PlaylistException("This playlist has no M3U link.")
        // An IllegalArgumentException from building the request is turned into a
        // PlaylistException, so callers only have to handle the documented exception types.
        val request = try {
            val builder = HttpRequest.Builder()
            builder.url(link)
            builder.header("User-Agent", userAgent)
            HttpRequest(builder)
        } catch (e: IllegalArgumentException) {
            throw PlaylistException("The M3U link is not a valid URL.")
        }

        val processor = EntryProcessor()
        // Starts empty before the import; if nothing fills it, the guide-URL lookups below all
        // return null and the list ends up empty.
        processor.playlistAttributes = emptyMap()
        // use closes the response whether the import finishes or throws.
        HttpCall(httpClient, request).await().use { response ->
            if (!response.isSuccessful) {
                throw PlaylistException(MessageUtils.describe(response.status))
            }
            // Parsing and storing the entries happens off the caller's thread.
            withContext(Dispatchers.IO) {
                PlaylistImporter(response, processor, playlist, batcher, playlistId).run()
            }
        }
        // Checked after the import, so a body that parses to no entries, such as a page that is
        // not M3U, is reported here.
        if (batcher.channelCount + batcher.movieCount + batcher.seriesCount == 0) {
            throw PlaylistException("The playlist is empty or is not an M3U playlist.")
        }
        val tvgUrls = listOf(
            processor.playlistAttributes["url-tvg"],
            processor.playlistAttributes["x-tvg-url"],
            processor.playlistAttributes["tvg-url"],
        ).filterNotNull()
            .flatMap { it.split(',') }
            .map { it.trim() }
            .filter { it.startsWith("http") }
            .distinct()

        return PlaylistStats(
            channelCount = batcher.channelCount,
            movieCount = batcher.movieCount,
            seriesCount = batcher.seriesCount,
            guideUrls = tvgUrls,
            account = null,
            warnings = emptyList(),
        )
    }

    private suspend fun loadXtream(
        playlist: Playlist,
        batcher: PlaylistSyncBatcher,
        playlistId: Long,
        userAgent: String,
    ): PlaylistStats {
        val login = playlist.xtream
            ?: throw PlaylistException("This playlist has no Xtream login.")
        val api = try {
            XtreamApi(httpClient, login, userAgent)
        } catch (e: IllegalArgumentException) {
            throw PlaylistException("The Xtream server address is not a valid URL.")
        }

        val status = try {
            api.authenticate()
        } catch (e: XtreamAuthException) {
            throw PlaylistException(MessageUtils.describe(e.detail))
        } catch (e: MalformedResponseException) {
            throw PlaylistException("The server didn't answer like an Xtream Codes server.")
        }
        if (!status.auth) {
            throw XtreamProviderException("Wrong Xtream username or password.", status)
        }
        // The check ignores case; a status of "Expired" gives "The provider line is Expired.", and
        // an empty status gives "not active".
        if (!status.status.equals("Active", ignoreCase = true)) {
            val reason = status.status.ifEmpty { "not active" }
            throw XtreamProviderException("The provider line is $reason.", status)
        }

        // Live TV is required: a failure here ends the import.
        api.fetch("get_live_categories") { batcher.addLiveCategory(it) }
        // The counter is shared by the fetch callbacks and increases once per item, which gives
        // each entry its order; it is reset to 0 before movies and series so each list counts from
        // 0.
        var position = 0
        api.fetch("get_live_streams") {
            batcher.addChannel(it, playlistId, api, playlist, position++)
        }

        val importErrors = mutableListOf<String>()

        // Movies and series are optional: a failure is recorded and the import goes on.
        try {
            api.fetch("get_vod_categories") { batcher.addMovieCategory(it) }
            position = 0
            api.fetch("get_vod_streams") {
                batcher.addMovie(it, playlistId, api, playlist, position++)
            }
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown rather than recorded, so a cancelled import stops
            // instead of carrying on as a warning.
            if (e is CancellationException) throw e
            importErrors += "Movies: ${e.message}"
        }

        try {
            api.fetch("get_series_categories") { batcher.addSeriesCategory(it) }
            position = 0
            api.fetch("get_series") {
                batcher.addSeries(it, playlistId, position++)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            importErrors += "Series: ${e.message}"
        }

        // Writes any pending batched entries before the empty check and the returned totals.
        batcher.flushAll()

        if (batcher.channelCount + batcher.movieCount + batcher.seriesCount == 0) {
            throw PlaylistException("The provider returned no channels.")
        }

        // The guide URL is the server base with path xmltv.php and the login's username and
        // password added as query parameters.
        val xmltvUrl = api.baseUrl.newBuilder().apply {
            path("xmltv.php")
            parameter("username", api.username)
            parameter("password", api.password)
        }.build().urlString

        // account carries the authentication status, and warnings holds the "Movies: …" or
        // "Series: …" messages collected above.
        return PlaylistStats(
            channelCount = batcher.channelCount,
            movieCount = batcher.movieCount,
            seriesCount = batcher.seriesCount,
            guideUrls = listOf(xmltvUrl),
            account = status,
            warnings = importErrors,
        )
    }
}
