/*
 * Reads a playlist HTTP response as UTF-8 text, lets the entry processor turn it into raw entries,
 * and sorts each entry into a live channel, a movie or a series episode before passing it to the
 * sync batcher under one playlist id. The kind of entry is chosen from an episode-pattern match on
 * the entry name, then from path markers and the file extension in the URL. A local map holds each
 * series key for the length of one run, so only the first entry of a series creates its
 * SeriesEntity. After the loop, run calls flushAll so that rows still buffered are written.
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class PlaylistImporter(
    private val response: HttpResponse,
    private val processor: EntryProcessor,
    private val config: Playlist,
    private val batch: PlaylistSyncBatcher,
    private val playlistId: Long
) {

    suspend fun run() {
        val seriesIds = HashMap<String, String>()
        // Position goes up before use, so the first entry gets sort 1. It counts entries of every
        // type, so sort values within one type can have gaps.
        var position = 0

        val responseStream = response.source.open()
        val safeStream = HttpFetcher.openStream(responseStream)
        val reader = InputStreamReader(safeStream, Charsets.UTF_8)
        val bufferedReader = BufferedReader(reader, 8192)
        val playlistReader = processor.entries(bufferedReader)

        for (rawEntry in playlistReader) {
            position++
            val categoryName = rawEntry.group?.trim()?.takeIf { it.isNotEmpty() } ?: "Uncategorized"
            val name = rawEntry.name
            val url = rawEntry.url
            val attributes = rawEntry.attributes
            val logoUrl = attributes["tvg-logo"]?.takeIf { it.isNotBlank() }
            // The entry's own User-Agent takes precedence over the playlist's.
            val userAgent = rawEntry.userAgent ?: config.userAgent
            val referrer = rawEntry.referrer
            val withoutQuery = url.substringBefore('?')
            val lowerUrl = withoutQuery.substringBefore('|').lowercase(Locale.ROOT)
            // When there is no '/', the whole lowered URL is used as the segment.
            val lastSegment = lowerUrl.substringAfterLast('/', lowerUrl)
            // File extension of the last path segment, if any
            val extension = if (lastSegment.contains('.')) {
                lastSegment.substringAfterLast('.', lastSegment)
            } else {
                ""
            }
            // The second pattern is tried only when the first finds nothing. Groups 1, 2 and 3 are
            // read as series name, season and episode.
            val episodeMatch = PlaylistPatterns.episodePattern.find(name)
                ?: PlaylistPatterns.altEpisodePattern.find(name)
            var contentInfo: ContentInfo? = null
            if (episodeMatch != null) {
                // Surrounding separators are stripped, so "Show - " becomes "Show". If nothing is
                // left, the match is dropped and the URL rules decide the type.
                val resolvedSeriesName = episodeMatch.groupValues[1].trim().trim(
                    '-', '|', ':', '.', '_'
                ).trim()
                if (resolvedSeriesName.isNotEmpty()) {
                    val season = episodeMatch.groupValues[2].toInt()
                    val episode = episodeMatch.groupValues[3].toInt()
                    contentInfo = ContentInfo(ContentType.SERIES, resolvedSeriesName, season, episode)
                }
            }
            // A "/series/" path forces SERIES. An episode match keeps its season and episode;
            // otherwise the whole trimmed name becomes the series with season 1, episode 0.
            val hasSeriesPath = lowerUrl.contains("/series/", false)
            if (hasSeriesPath) {
                if (contentInfo == null) {
                    val resolvedName = name.trim()
                    contentInfo = ContentInfo(
                        type = ContentType.SERIES,
                        name = resolvedName,
                        season = 1,
                        episode = 0
                    )
                }
            } else {
                // Movie paths override an episode match. A video extension gives MOVIE only when
                // there was no match, so "Show S01E02.mkv" stays an episode. Anything else becomes
                // LIVE, even if the name matched.
                val isMovieUrl = lowerUrl.contains("/movie/", false) || lowerUrl.contains("/movies/", false)
                if (isMovieUrl) {
                    contentInfo = ContentInfo(ContentType.MOVIE, "", 0, 0)
                } else if (PlaylistPatterns.videoExtensions.contains(extension)) {
                    if (contentInfo == null) {
                        contentInfo = ContentInfo(ContentType.MOVIE, "", 0, 0)
                    }
                } else {
                    contentInfo = ContentInfo(ContentType.LIVE, "", 0, 0)
                }
            }
            // Every branch above leaves contentInfo set, so this assertion holds.
            val finalInfo = contentInfo!!

            when (finalInfo.type) {
                ContentType.LIVE -> {
                    val liveKey = "$categoryName|$name|$url"
                    // The id is the first 16 hex characters of a digest of category, name and URL.
                    // Identical entries in the same category therefore get the same id.
                    val stringId = HashUtils.hexDigest(liveKey).take(16)
                    val chnoRaw = attributes["tvg-chno"]
                    // A missing or non-integer tvg-chno becomes one past the batcher's current
                    // channel count, for example 41 after 40 channels.
                    val chnoInt = chnoRaw?.toIntOrNull() ?: (batch.channelCount + 1)
                    val searchName = SearchText.normalize(name)
                    val tvgId = attributes["tvg-id"]?.takeIf { it.isNotBlank() }

                    batch.addChannel(
                        ChannelEntity(
                            playlistId = playlistId,
                            id = stringId,
                            num = chnoInt,
                            name = name,
                            searchName = searchName,
                            categoryId = categoryName,
                            logo = logoUrl,
                            url = url,
                            xtream = false,
                            epgId = tvgId,
                            userAgent = userAgent,
                            referrer = referrer,
                            sort = position
                        )
                    )
                }
                ContentType.MOVIE -> {
                    val movieKey = "$categoryName|$name|$url"
                    val stringId = HashUtils.hexDigest(movieKey).take(16)
                    val searchName = SearchText.normalize(name)
                    val year = PlaylistPatterns.extractYear(name)
                    batch.addMovie(
                        MovieEntity(
                            playlistId = playlistId,
                            id = stringId,
                            name = name,
                            searchName = searchName,
                            categoryId = categoryName,
                            poster = logoUrl,
                            url = url,
                            xtreamId = null,
                            rating = null,
                            year = year,
                            added = null,
                            userAgent = userAgent,
                            referrer = referrer,
                            sort = position
                        )
                    )
                }
                ContentType.SERIES -> {
                    // The key lowercases the title, so "Show" and "SHOW" in one category share a
                    // series, while the same title in two categories gives two series. Cover and
                    // year come from the first entry seen.
                    val seriesKey = "$categoryName|${finalInfo.name.lowercase(Locale.ROOT)}"
                    var seriesId = seriesIds[seriesKey]
                    if (seriesId == null) {
                        seriesId = HashUtils.hexDigest(seriesKey).take(16)
                        val searchName = SearchText.normalize(finalInfo.name)
                        val year = PlaylistPatterns.extractYear(finalInfo.name)
                        batch.addSeries(
                            SeriesEntity(
                                playlistId = playlistId,
                                id = seriesId,
                                name = finalInfo.name,
                                searchName = searchName,
                                categoryId = categoryName,
                                cover = logoUrl,
                                plot = null,
                                genre = null,
                                cast = null,
                                rating = null,
                                year = year,
                                added = null,
                                backdrop = null,
                                xtreamId = null,
                                sort = position
                            )
                        )
                        seriesIds[seriesKey] = seriesId
                    }
                    // Episode ids hash only name and URL, leaving out category and series.
                    val episodeId = HashUtils.hexDigest("$name|$url").take(16)
                    // A zero, negative or absent duration gives null. A positive duration is
                    // truncated, so 1500.7 becomes 1500.
                    val runtimeSeconds = rawEntry.duration?.takeIf { it > 0.0 }?.toInt()
                    // Episodes go straight into the batcher's buffer instead of through an add
                    // method, so the size check below is what triggers writing them.
                    batch.episodeBuffer.add(
                        EpisodeEntity(
                            playlistId = playlistId,
                            id = episodeId,
                            seriesId = seriesId,
                            season = finalInfo.season,
                            episode = finalInfo.episode,
                            title = name,
                            url = url,
                            image = logoUrl,
                            plot = null,
                            durationSecs = runtimeSeconds,
                            userAgent = userAgent,
                            referrer = referrer
                        )
                    )
                    // Episodes are written in batches of 1000
                    if (batch.episodeBuffer.size >= 1000) {
                        batch.flushEpisodes()
                    }
                }
            }
        }
        // This writes whatever channels, movies, series and episodes are still buffered once the
        // stream is exhausted.
        batch.flushAll()
    }
}
