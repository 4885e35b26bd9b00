package unnamed

import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncWorker(
    val client: RemoteClient,
    val config: SyncConfig,
    val preferences: AppPreferences,
    val database: LocalDatabase,
    val progressListener: ProgressListener,
    val versionProvider: ValueProvider<Int>
) {
    val mutex = Mutex()
    val state = MutableStateFlow<SyncState>(initialState())
    val uiState: StateFlow<SyncState> = state.asStateFlow()

    var categories: ListProvider
        get() = _categories
        set(value) { _categories = value }

    private var _categories: ListProvider = ListProvider { emptyList() }

    var batcher: PlaylistSyncBatcher
        get() = _batcher
        set(value) { _batcher = value }

    private var _batcher: PlaylistSyncBatcher = PlaylistSyncBatcher { }

    @Volatile
    var lastSyncTime = 0L

    private fun initialState(): SyncState = cachedIfFresh() ?: SyncState.Idle

    fun loadCache(): CacheEntry? {
        val cachedJson = preferences.syncCache
        if (cachedJson.isEmpty()) return null
        return runCatching {
            HttpFetcher.json.decodeFromString(CacheEntry.serializer(), cachedJson)
        }.getOrNull()
    }

    // The cached result is only reused for the same version, within its TTL and before it expires.
    private fun cachedIfFresh(): SyncState.Cached? {
        val cached = loadCache() ?: return null
        val now = SystemClock.elapsedRealtime()
        val currentVersion = versionProvider.provide()
        if (cached.result.status != "active" || currentVersion != cached.version) return null

        val elapsedSinceCache = now - cached.timestamp
        // elapsedRealtime restarts from zero on reboot, so a negative age means the entry predates
        // a reboot and counts as stale. ttlHours is converted to milliseconds: a TTL of 2 hours
        // allows up to 7,200,000 ms.
        if (elapsedSinceCache < 0 || elapsedSinceCache > cached.result.ttlHours * 3_600_000L) return null

        val expiresAt = cached.result.expiresAt
        // Expiry is measured on the result's own clock, which is its offset plus the time since
        // caching. Reaching expiresAt exactly already counts as expired.
        if (expiresAt != null && (cached.result.offset + elapsedSinceCache) >= expiresAt) return null

        return SyncState.Cached(cached.result, true)
    }

    fun errorState(e: Exception): SyncState {
        // A fresh cached result takes priority over the error. Otherwise the last Success is kept,
        // and Failure is used only when there is nothing to show.
        cachedIfFresh()?.let { return it }
        val current = state.value
        return if (current is SyncState.Success) current else SyncState.Failure(e.message ?: e.javaClass.simpleName)
    }

    /**
     * The lock keeps syncs from overlapping, so the fetch, the cache write and the state update
     * stay together.
     */
    suspend fun sync(): SyncState = mutex.withLock {
        val currentTags = _categories.load()

        val result = try {
            // An empty category list is sent as null rather than an empty filter.
            val tagsToSync = if (currentTags.isEmpty()) null else currentTags
            val request = SyncRequest(config.baseUrl, config.apiKey, database, progressListener, tagsToSync)
            val n = client.fetch(request)
            lastSyncTime = SystemClock.elapsedRealtime()

            if (currentTags.isNotEmpty()) {
                _batcher.add(currentTags)
            }

            if (n.status == "active") {
                persistCache(n)
                SyncState.Cached(n, false)
            } else {
                // Clearing the cache stops an older active entry from being restored at startup.
                preferences.syncCache = ""
                SyncState.Success(n)
            }
        } catch (e: Exception) {
            // Cancellation must propagate and must not be turned into an error state.
            if (e is CancellationException) throw e
            errorState(e)
        }

        state.value = result

        return@withLock result
    }

    fun persistCache(n: SyncResult) {
        val entry = CacheEntry(n, SystemClock.elapsedRealtime(), versionProvider.provide())
        preferences.syncCache = HttpFetcher.json.encodeToString(CacheEntry.serializer(), entry)
    }
}
