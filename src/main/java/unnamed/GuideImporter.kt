/*
 * Builds the playlist's programme guide from XMLTV downloads. importGuide first loads the
 * playlist's guide ids through channelGuideIds. It then fetches each URL in turn with an HttpCall,
 * unpacks the body with HttpFetcher.openStream and streams it through read, which turns start and
 * stop times into epoch ms with parseTime. Rows from every URL collect in one list, and the filled
 * set decides which channels later URLs may still add. A single replaceProgrammes call then writes
 * them all, after which onCount and onWritten run.
 */
package unnamed

import com.brivetor.player.data.db.AppDatabase
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Imports a playlist's guide: downloads each XMLTV URL (plain or gzip), keeps the programmes of
 * the playlist's channels (matched on their guide id, tvg-id or epg_channel_id) and replaces the
 * playlist's stored programmes with them in one transaction. [onWritten] runs once they are stored.
 */
class GuideImporter(
    private val database: AppDatabase,
    private val client: HttpClient,
    private val onWritten: () -> Unit,
) {
    /**
     * Returns the number of programmes stored; [onCount] gets the running count while reading. A
     * channel found in an earlier URL is not read again from a later one. Throws when every URL
     * failed; then the stored programmes stay.
     */
    suspend fun importGuide(playlistId: Long, urls: List<String>, userAgent: String, onCount: (Int) -> Unit): Int {
        // Keys are lower-cased and read looks up lower-cased channel attributes, so matching
        // ignores case; rows keep the channels' own spelling, e.g. "bbc1.uk" in the guide maps to
        // "BBC1.uk".
        val guideIds = channelGuideIds(playlistId)
        val rows = ArrayList<ProgrammeRow>()
        // Holds the channels whose programmes came from an earlier URL; read drops further
        // programmes of these.
        val filled = HashSet<String>()
        var firstError: Exception? = null
        var anyRead = false
        for (url in urls) {
            try {
                val request = HttpRequest(HttpRequest.Builder().url(url).header("User-Agent", userAgent))
                // Kept apart from filled until the URL is done, so a channel is not blocked after
                // its first programme in the same file.
                val found = HashSet<String>()
                HttpCall(client, request).await().use { response ->
                    if (!response.isSuccessful) throw PlaylistException(MessageUtils.describe(response.status))
                    withContext(Dispatchers.IO) {
                        // The IO context is captured so the plain callback below can still check
                        // for cancellation.
                        val context = coroutineContext
                        response.source.open().use { stream ->
                            read(HttpFetcher.openStream(stream), guideIds, filled) { row ->
                                rows += row
                                found += row.channelId
                                // Every 500 rows (500, 1000, ...) the import checks cancellation
                                // and reports progress, so a cancelled download stops at the next
                                // multiple.
                                if (rows.size % 500 == 0) {
                                    context.ensureActive()
                                    onCount(rows.size)
                                }
                            }
                        }
                    }
                }
                // Only reached when the whole URL was read; rows from a URL that fails midway stay
                // in rows, but their channels are not marked filled.
                filled += found
                anyRead = true
            } catch (e: Exception) {
                // Cancellation is rethrown so it is not counted as a failed URL.
                if (e is java.util.concurrent.CancellationException) throw e
                if (firstError == null) firstError = e
            }
        }
        // Throws only when no URL was read; with one of three URLs good, the other errors are
        // dropped. An empty URL list throws nothing and stores zero rows.
        if (!anyRead && firstError != null) throw firstError
        val dao = database.programmeDao()
        DBUtil.performSuspending(object : DbFunction {
            override fun apply(input: Any?): Any? = dao.replaceProgrammes(input as Database, playlistId, rows)
        }, dao.db, false, true)
        // The final count is reported because the loop only reports multiples of 500; 1234 rows
        // give 500, 1000, then 1234.
        onCount(rows.size)
        onWritten()
        return rows.size
    }

    /** Lower-cased guide id to the spelling the playlist's channels use. */
    private suspend fun channelGuideIds(playlistId: Long): Map<String, String> {
        val dao = database.channelDao()
        @Suppress("UNCHECKED_CAST")
        return DBUtil.performSuspending(object : DbFunction {
            override fun apply(input: Any?): Any? {
                val ids = (input as Database).query(
                    "SELECT DISTINCT epgId FROM channels WHERE playlistId = ? AND epgId IS NOT NULL", playlistId,
                ) { it.getText(0) }
                // If two stored ids differ only in case, associateBy keeps the later one.
                return ids.associateBy { it.lowercase() }
            }
        }, dao.db, true, false) as Map<String, String>
    }

    /** Reads XMLTV from [stream], giving each programme of a wanted, not yet filled channel to [emit]. */
    private fun read(stream: InputStream, guideIds: Map<String, String>, filled: Set<String>, emit: (ProgrammeRow) -> Unit) {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(stream, null)
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.name == "programme") {
                // An unknown or absent channel leaves channel null; the programme's children are
                // still consumed below.
                val channel = guideIds[parser.getAttributeValue(null, "channel")?.trim()?.lowercase()]
                val start = parser.getAttributeValue(null, "start")?.let(::parseTime)
                val stop = parser.getAttributeValue(null, "stop")?.let(::parseTime)
                var title: String? = null
                var description: String? = null
                val depth = parser.depth
                // Reads up to the programme's own end tag at the same depth, so nested elements
                // are skipped whole.
                while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
                    // A document cut off inside a programme ends reading and drops that programme.
                    if (parser.eventType == XmlPullParser.END_DOCUMENT) return
                    // Only direct children count; nextText leaves the parser on the child's end
                    // tag at depth + 1, so the loop goes on.
                    if (parser.eventType == XmlPullParser.START_TAG && parser.depth == depth + 1) {
                        when (parser.name) {
                            "title" -> if (title == null) title = parser.nextText().trim()
                            "desc" -> if (description == null) description = parser.nextText().trim()
                        }
                    }
                }
                // Unparsed times, or a stop equal to or before start, drop the programme.
                if (channel != null && channel !in filled && start != null && stop != null && stop > start) {
                    emit(ProgrammeRow(channel, start, stop, title ?: "", description?.takeIf { it.isNotEmpty() }))
                }
            }
            event = parser.next()
        }
    }

    /** "20240101120000 +0100" (offset optional, UTC without) in epoch milliseconds. */
    private fun parseTime(text: String): Long? {
        val t = text.trim()
        // At least yyyyMMddHHmm (12 digits) is needed; seconds and offset are optional.
        if (t.length < 12 || !t.substring(0, 12).all(Char::isDigit)) return null
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // clear zeroes the milliseconds and every field not set below.
        calendar.clear()
        // Calendar months are zero-based, hence the - 1.
        calendar.set(
            t.substring(0, 4).toInt(), t.substring(4, 6).toInt() - 1, t.substring(6, 8).toInt(),
            t.substring(8, 10).toInt(), t.substring(10, 12).toInt(),
            t.substring(12).take(2).takeIf { it.length == 2 && it.all(Char::isDigit) }?.toInt() ?: 0,
        )
        val offset = Regex("([+-])(\\d{2}):?(\\d{2})").find(t.substring(12))?.let {
            val minutes = it.groupValues[2].toInt() * 60 + it.groupValues[3].toInt()
            if (it.groupValues[1] == "-") -minutes else minutes
        } ?: 0
        // "20240101120000 +0100" is 12:00 in UTC fields, offset +60 minutes, so the result is
        // 11:00 UTC.
        return calendar.timeInMillis - offset * 60_000L
    }
}
