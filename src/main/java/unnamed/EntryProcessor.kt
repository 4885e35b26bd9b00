package unnamed

import java.io.BufferedReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Reading state of one M3U playlist: the #EXTM3U attributes and the entries. */
class EntryProcessor {
    /** Attributes of the #EXTM3U line (url-tvg, x-tvg-url, ...), lower-case names. */
    var playlistAttributes: Map<String, String> = emptyMap()

    /** The entries of [reader], read lazily as the sequence is iterated. */
    fun entries(reader: BufferedReader): Sequence<RawEntry> =
        Sequence { EntryIterator(M3uPlaylistReader(reader, this)) }

    /** Runs the reader as a coroutine that stops at each emitted entry. */
    private class EntryIterator(reader: M3uPlaylistReader) : Iterator<RawEntry>, EntryEmitter, Continuation<Unit> {
        private var step: Continuation<Unit>? = null
        private var next: RawEntry? = null
        private var done = false

        init {
            step = suspend { reader.read(this) }.createCoroutine(this)
        }

        override val context: CoroutineContext get() = EmptyCoroutineContext

        override fun resumeWith(result: Result<Unit>) {
            done = true
            result.getOrThrow()
        }

        override suspend fun emit(entry: RawEntry) {
            next = entry
            suspendCoroutine<Unit> { step = it }
        }

        override fun hasNext(): Boolean {
            if (next == null && !done) {
                val s = step ?: return false
                step = null
                s.resume(Unit)
            }
            return next != null
        }

        override fun next(): RawEntry {
            if (!hasNext()) throw NoSuchElementException()
            return next!!.also { next = null }
        }
    }

    companion object {
        /** A "name":"value" pair of an #EXTHTTP JSON object (group 1 the name, 2 the value). */
        @JvmField
        val httpHeaderRegex = Regex("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"")
    }
}

/** The key="value" attributes of an M3U directive, names lower-cased; unquoted values too. */
fun parseAttributes(text: String): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    for (m in attributeRegex.findAll(text)) {
        result[m.groupValues[1].lowercase()] = m.groups[2]?.value ?: m.groups[3]?.value ?: ""
    }
    return result
}

private val attributeRegex = Regex("([A-Za-z0-9_-]+)=(?:\"([^\"]*)\"|([^\\s\",]+))")
