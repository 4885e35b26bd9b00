package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The locked categories (parental lock), kept in the app's preferences as "playlistId:kind:id"
 * keys. Locked categories are left out of the category lists and their items out of every list.
 */
class LockStore private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("locked_categories", Context.MODE_PRIVATE)

    private val keys = MutableStateFlow<Set<String>>(prefs.getStringSet(KEY, emptySet())!!.toSet())

    /** Every locked key; changes whenever a category is locked or unlocked. */
    val all: StateFlow<Set<String>> = keys

    /** Ids of the locked categories of one kind ("live", "movie", "series") in one playlist. */
    fun lockedIds(playlistId: Long, kind: String): List<String> = idsOf(keys.value, playlistId, kind)

    fun observe(playlistId: Long, kind: String): Flow<List<String>> = keys.map { idsOf(it, playlistId, kind) }

    fun isLocked(playlistId: Long, kind: String, id: String): Boolean = key(playlistId, kind, id) in keys.value

    /** Locks an unlocked category and unlocks a locked one; returns true when it is now locked. */
    @Synchronized
    fun toggle(playlistId: Long, kind: String, id: String): Boolean {
        val k = key(playlistId, kind, id)
        val locked = k !in keys.value
        val next = if (locked) keys.value + k else keys.value - k
        prefs.edit().putStringSet(KEY, next).apply()
        keys.value = next
        return locked
    }

    private fun idsOf(all: Set<String>, playlistId: Long, kind: String): List<String> {
        val prefix = "$playlistId:$kind:"
        return all.filter { it.startsWith(prefix) }.map { it.substring(prefix.length) }.sorted()
    }

    private fun key(playlistId: Long, kind: String, id: String) = "$playlistId:$kind:$id"

    companion object {
        private const val KEY = "keys"

        @Volatile private var instance: LockStore? = null

        /** The one store of the process. */
        @JvmStatic
        fun get(context: Context): LockStore =
            instance ?: synchronized(this) { instance ?: LockStore(context.applicationContext).also { instance = it } }
    }
}
