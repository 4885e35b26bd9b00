/*
 * Builds login, API and stream addresses for one server account and reads its JSON answers. get()
 * performs each request with the configured User-Agent and hands the body stream to a reader on
 * the IO dispatcher. execute() parses a whole answer, and fetch() streams a top-level array object
 * by object. authenticate() reads the login answer into UserInfo, and fetchArchive() turns the
 * short guide into ProgrammeWindows. The top-level functions map list items to category, channel
 * and movie rows for a PlaylistSyncBatcher, skipping items without an id.
 */
package unnamed

import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.decodeToSequence
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Client of an Xtream Codes server's player_api.php for one line. The constructor throws
 * IllegalArgumentException when the server address is not a URL.
 */
class XtreamApi(private val client: HttpClient, login: XtreamLogin, private val userAgent: String) {
    /** The server root (scheme, host, port); an address without a scheme is taken as http. */
    val baseUrl: ServerUrl = ServerUrl(
        login.server.trim().let { if ("://" in it) it else "http://$it" }.toHttpUrl().newBuilder()
            .encodedPath("/").query(null).build(),
    )
    val username: String = login.username
    val password: String = login.password

    /** The answer to the login: [auth] and [status] decide, the rest is shown as line health. */
    data class UserInfo(
        @JvmField val auth: Boolean,
        @JvmField val status: String,
        @JvmField val expiresAt: Long?,
        @JvmField val activeConnections: Int?,
        @JvmField val maxConnections: Int?,
        @JvmField val isTrial: Boolean,
    )

    /** player_api.php with the login and [params]. */
    fun withParams(vararg params: XtreamParam): ServerUrl = baseUrl.newBuilder().apply {
        /**
         * The login goes into the query on every call, and each XtreamParam is added after it as a
         * further query parameter.
         */
        path("player_api.php")
        parameter("username", username)
        parameter("password", password)
        for (p in params) parameter(p.name, p.value)
    }.build()

    /** The stream address of a [kind] ("live", "movie", "series") and a [file] ("12.mkv"). */
    fun streamUrl(kind: String, file: String): String = baseUrl.newBuilder().apply {
        // Username and password are encoded as path segments, but file is inserted as given.
        path("$kind/${encode(username)}/${encode(password)}/$file")
    }.build().urlString

    /**
     * URLEncoder writes a space as '+', which a path does not read as a space, so it is turned
     * into %20: "a b/c" becomes "a%20b%2Fc".
     */
    private fun encode(s: String) = java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    private suspend fun <T> get(url: ServerUrl, read: suspend (InputStream) -> T): T {
        val request = HttpRequest(HttpRequest.Builder().url(url.urlString).header("User-Agent", userAgent))
        return HttpCall(client, request).await().use { response ->
            if (!response.isSuccessful) throw PlaylistException(MessageUtils.describe(response.status))
            withContext(Dispatchers.IO) {
                // The body is read inside use, so the response is closed after read returns or
                // throws.
                response.source.open().use { read(HttpFetcher.openStream(it)) }
            }
        }
    }

    /** One request, its whole answer as JSON. */
    @OptIn(ExperimentalSerializationApi::class)
    suspend fun execute(url: ServerUrl): JsonElement = get(url) { stream ->
        try {
            // Malformed JSON can surface as SerializationException or IllegalArgumentException;
            // both become PlaylistParseException.
            HttpFetcher.json.decodeFromStream(JsonElement.serializer(), stream)
        } catch (e: SerializationException) {
            throw PlaylistParseException(e)
        } catch (e: IllegalArgumentException) {
            throw PlaylistParseException(e)
        }
    }

    /** Logs in. HTTP failures throw [XtreamAuthException], a non-Xtream answer [MalformedResponseException]. */
    suspend fun authenticate(): UserInfo {
        val url = withParams()
        val request = HttpRequest(HttpRequest.Builder().url(url.urlString).header("User-Agent", userAgent))
        // Unlike get(), a failed HTTP status becomes XtreamAuthException here, and the body is
        // read whole as text.
        val answer = HttpCall(client, request).await().use { response ->
            if (!response.isSuccessful) throw XtreamAuthException(response.status)
            val text = withContext(Dispatchers.IO) { response.source.body.string() }
            // Text that is not JSON yields null here, so an HTML page or an empty body ends in the
            // MalformedResponseException below.
            runCatching { HttpFetcher.json.parseToJsonElement(text) }.getOrNull()
        }
        val info = (answer as? JsonObject)?.let { JsonFields.getObject(it, "user_info") }
            ?: throw MalformedResponseException("No user_info in the answer.")
        // auth counts as true when it is "1" or "true" in any case; anything else, or no value,
        // means not authenticated.
        val auth = JsonFields.getString(info, "auth")
        // exp_date is in seconds and is turned into milliseconds, so 1,000 becomes 1,000,000;
        // missing fields stay null.
        return UserInfo(
            auth = auth == "1" || auth.equals("true", ignoreCase = true),
            status = JsonFields.getString(info, "status") ?: "",
            expiresAt = JsonFields.getLong(info, "exp_date")?.times(1000),
            activeConnections = JsonFields.getInt(info, "active_cons"),
            maxConnections = JsonFields.getInt(info, "max_connections"),
            isTrial = JsonFields.getString(info, "is_trial") == "1",
        )
    }

    /** Requests [action] and hands each object of the answer's top-level array to [block] as it is read. */
    @OptIn(ExperimentalSerializationApi::class)
    suspend fun fetch(action: String, block: suspend (JsonObject) -> Unit) {
        get(withParams(XtreamParam("action", action))) { stream ->
            val items = HttpFetcher.json
                .decodeToSequence(stream, JsonElement.serializer(), DecodeSequenceMode.ARRAY_WRAPPED).iterator()
            while (true) {
                // hasNext() and next() are inside the try because the lazy sequence decodes, and
                // fails, as it reads; break here ends the loop.
                val item = try {
                    if (!items.hasNext()) break
                    items.next()
                } catch (e: SerializationException) {
                    throw PlaylistParseException(e)
                } catch (e: IllegalArgumentException) {
                    throw PlaylistParseException(e)
                }
                // Non-object elements are skipped; block runs outside the try, so its own
                // exceptions pass on unchanged.
                if (item is JsonObject) block(item)
            }
        }
    }

    /** The next [limit] guide entries of live stream [streamId] (get_short_epg), oldest first. */
    suspend fun fetchArchive(streamId: Long, limit: Int): List<ProgrammeWindow> {
        val answer = execute(withParams(
            XtreamParam("action", "get_short_epg"),
            XtreamParam("stream_id", streamId.toString()),
            XtreamParam("limit", limit.toString()),
        ))
        // An answer that is not an object, or that has no epg_listings array, gives an empty list.
        val listings = (answer as? JsonObject)?.get("epg_listings") as? kotlinx.serialization.json.JsonArray
            ?: return emptyList()
        return listings.mapNotNull { item ->
            val listing = item as? JsonObject ?: return@mapNotNull null
            // Entries without both timestamps are dropped; seconds become milliseconds, and a
            // missing title becomes an empty string.
            val start = JsonFields.getLong(listing, "start_timestamp") ?: return@mapNotNull null
            val stop = JsonFields.getLong(listing, "stop_timestamp") ?: return@mapNotNull null
            ProgrammeWindow(start * 1000, stop * 1000, base64(JsonFields.getString(listing, "title")) ?: "",
                base64(JsonFields.getString(listing, "description")))
        }.sortedBy { it.start }
    }

    /** Xtream sends short-guide texts in Base64; plain text is kept as it is. */
    private fun base64(s: String?): String? = s?.let {
        // Text that fails to decode as Base64 is returned unchanged.
        runCatching { String(java.util.Base64.getDecoder().decode(it), Charsets.UTF_8) }.getOrDefault(it)
    }
}

/* Xtream list items to rows, for PlaylistFetcher's loadXtream. */

suspend fun PlaylistSyncBatcher.addLiveCategory(item: JsonObject) = addCategoryOf("live", item)
suspend fun PlaylistSyncBatcher.addMovieCategory(item: JsonObject) = addCategoryOf("movie", item)
suspend fun PlaylistSyncBatcher.addSeriesCategory(item: JsonObject) = addCategoryOf("series", item)

/**
 * Items without category_id are skipped, and a missing name becomes empty; the three wrappers
 * above differ only in the kind stored.
 */
private fun PlaylistSyncBatcher.addCategoryOf(kind: String, item: JsonObject) {
    val id = JsonFields.getString(item, "category_id") ?: return
    addCategory(kind, id, JsonFields.getString(item, "category_name") ?: "")
}

/** A get_live_streams item as a channel; the player adds .ts or .m3u8 to its URL. */
suspend fun PlaylistSyncBatcher.addChannel(item: JsonObject, playlistId: Long, api: XtreamApi, playlist: Playlist, position: Int) {
    // A missing stream_id skips the item. num falls back to the 1-based position and the category
    // to Uncategorized, and blank icon or guide ids become null. The URL is
    // live/<user>/<pass>/<id>, with no extension.
    val streamId = JsonFields.getLong(item, "stream_id") ?: return
    val name = JsonFields.getString(item, "name") ?: "Channel $streamId"
    addChannel(ChannelEntity(
        playlistId, streamId.toString(), JsonFields.getInt(item, "num") ?: (position + 1), name,
        SearchText.normalize(name), JsonFields.getString(item, "category_id") ?: "Uncategorized",
        JsonFields.getString(item, "stream_icon")?.takeIf { it.isNotBlank() },
        api.streamUrl("live", streamId.toString()), true,
        JsonFields.getString(item, "epg_channel_id")?.takeIf { it.isNotBlank() },
        playlist.userAgent, null, position,
    ))
}

/** A get_vod_streams item as a movie. */
suspend fun PlaylistSyncBatcher.addMovie(item: JsonObject, playlistId: Long, api: XtreamApi, playlist: Playlist, position: Int) {
    // A missing stream_id skips the item; a blank or missing container_extension gives mp4, so
    // stream 12 becomes movie/<user>/<pass>/12.mp4.
    val streamId = JsonFields.getLong(item, "stream_id") ?: return
    val name = JsonFields.getString(item, "name") ?: "Movie $streamId"
    val extension = JsonFields.getString(item, "container_extension")?.takeIf { it.isNotBlank() } ?: "mp4"
    // A rating with a decimal comma is read with a dot, so "7,5" becomes 7.5; unparsable or
    // non-positive ratings become null, and added is turned from seconds into milliseconds.
    addMovie(MovieEntity(
        playlistId, streamId.toString(), name, SearchText.normalize(name),
        JsonFields.getString(item, "category_id") ?: "Uncategorized",
        JsonFields.getString(item, "stream_icon")?.takeIf { it.isNotBlank() },
        api.streamUrl("movie", "$streamId.$extension"), streamId,
        JsonFields.getString(item, "rating")?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 },
        PlaylistPatterns.extractYear(name), JsonFields.getLong(item, "added")?.times(1000),
        playlist.userAgent, null, position,
    ))
}

/** A get_series item as a series row (SeriesSyncLambda's syncSeries). */
suspend fun PlaylistSyncBatcher.addSeries(item: JsonObject, playlistId: Long, position: Int) {
    // Passes the position to ImportCounter, and the item, wrapped as a JsonRecord, to its
    // syncSeries.
    ImportCounter(position).syncSeries(this, JsonRecord(item), playlistId)
}
