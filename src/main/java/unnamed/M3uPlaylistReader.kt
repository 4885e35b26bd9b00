/*
 * Parses an M3U playlist into one RawEntry per URL line, merging each URL with the directives seen
 * since the previous URL. Directive values accumulate in local variables, are combined with the
 * URL line's pipe parameters, and are cleared once the entry is emitted.
 */
package unnamed

import java.io.BufferedReader
import java.net.URLDecoder

/**
 * Reads an M3U playlist line by line and emits a [RawEntry] for every URL line, combined with the
 * directives that preceded it.
 */
class M3uPlaylistReader(private val reader: BufferedReader, private val processor: EntryProcessor) {
    /**
     * The loop ends only when readLine returns null at end of input; lines starting with '#' that
     * match no known directive are skipped.
     */
    suspend fun read(emitter: EntryEmitter) {
        var userAgent: String? = null
        var referrer: String? = null
        var extInf: ExtInfo? = null
        var group: String? = null
        
        while (true) {
            val line = reader.readLine() ?: return
            val text = line.trim().removePrefix("\uFEFF")
            if (text.isEmpty()) continue
            
            if (text.startsWith("#EXTM3U", ignoreCase = true)) {
                // Index 7 is the length of "#EXTM3U", so only the attribute text after the tag is
                // parsed.
                processor.playlistAttributes = parseAttributes(text.substring(7))
            } else if (text.startsWith("#EXTINF:", ignoreCase = true)) {
                // Form: duration attributes,title; commas inside quotes do not end the attributes
                var rest = text.substring(8)
                val intervalAndAttributes: String
                val title: String
                var inQuotes = false
                // The quote flag toggles on each '"', so for `-1 tvg-name="A,B",News` the split is
                // at the comma after the closing quote, giving attributes `-1 tvg-name="A,B"` and
                // title "News".
                val firstComma = rest.indexOfFirst {
                    when (it) {
                        '"' -> { inQuotes = !inQuotes; false }
                        ',' -> !inQuotes
                        else -> false
                    }
                }
                if (firstComma >= 0) {
                    intervalAndAttributes = rest.substring(0, firstComma)
                    title = rest.substring(firstComma + 1).trim()
                } else {
                    intervalAndAttributes = rest
                    title = ""
                }
                rest = intervalAndAttributes
                // The duration is the first space-separated token, so "-1 tvg-id=x" gives -1.0 and
                // a non-numeric token gives null.
                val duration = rest.trim().substringBefore(' ').toDoubleOrNull()
                extInf = ExtInfo(duration, parseAttributes(rest), title)
            } else if (text.startsWith("#EXTGRP:", ignoreCase = true)) {
                group = text.substring(8).trim()
            } else if (text.startsWith("#EXTVLCOPT:", ignoreCase = true)) {
                // Only the options http-referrer | http-referer | http-user-agent are used
                val option = text.substring(11).trim()
                // An option with no '=' yields an empty value.
                val value = option.substringAfter('=', "").trim()
                when(option.substringBefore('=').trim().lowercase()) {
                    "http-referrer", "http-referer" -> referrer = value
                    "http-user-agent" -> userAgent = value
                }
            } else if (text.startsWith("#EXTHTTP:", ignoreCase = true)) {
                // The regex runs over the whole line, tag included; group 1 holds the header name
                // and group 2 its value, and a later match overrides an earlier one.
                val headers = EntryProcessor.httpHeaderRegex.findAll(text)
                val iterator = headers.iterator()
                while (iterator.hasNext()) {
                    val groups = iterator.next().groupValues
                    val key = groups[1].lowercase()
                    when(key) {
                        "user-agent" -> userAgent = groups[2]
                        "referer", "referrer" -> referrer = groups[2]
                    }
                }
            } else if (!text.startsWith("#")) {
                // A URL line; options may follow it after '|' as '&'-separated key=value pairs
                val pipe = text.indexOf('|')
                val url: String
                val parameters: Map<String, String>
                if (pipe < 0) {
                    url = text
                    parameters = emptyMap()
                } else {
                    // For "u|User-Agent=X%20Y&referer=r" this yields {user-agent=X Y, referer=r};
                    // pieces without '=' get an empty key and are dropped, and with duplicate keys
                    // the last one wins.
                    parameters = text.substring(pipe + 1).split('&').mapNotNull {
                        val key = it.substringBefore('=', "").trim()
                        if (key.isNotEmpty()) {
                            key.lowercase() to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                        } else {
                            null
                        }
                    }.toMap()
                    url = text.substring(0, pipe).trim()
                }
                
                // Title: the track title, else tvg-name, else the last path segment of the URL
                val title = extInf?.title?.takeIf(String::isNotBlank)
                    ?: extInf?.attributes?.get("tvg-name")?.takeIf(String::isNotBlank)
                    ?: url.substringBefore('?').substringAfterLast('/')
                
                // Attempt to fill in metadata
                val attrs = if (extInf != null) extInf.attributes else emptyMap()
                // A non-blank group-title attribute takes precedence over an #EXTGRP directive.
                val groupTitle = if (extInf != null) {
                    extInf.attributes["group-title"]?.takeIf(String::isNotBlank) ?: group
                } else {
                    group
                }
                // Precedence: directive value first, then pipe parameter, then the EXTINF
                // attribute; the referrer has no attribute fallback.
                val entryUserAgent = userAgent ?: parameters["user-agent"] ?: extInf?.attributes?.get("user-agent")
                val entryReferrer = referrer ?: parameters["referer"] ?: parameters["referrer"]
                val duration = if (extInf != null) extInf.duration else null
                
                // New entry
                val entry = RawEntry(
                    title,
                    url,
                    attrs,
                    groupTitle,
                    entryUserAgent,
                    entryReferrer,
                    duration
                )
                emitter.emit(entry)

                // The collected directives apply to this URL only
                userAgent = null
                referrer = null
                extInf = null
                group = null
            }
        }
    }
}
