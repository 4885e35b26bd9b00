/*
 * Serializes account syncs behind a mutex and publishes each result through a StateFlow. sync
 * loads the list from onReady and sends it, or null when the list is empty. An active response is
 * cached together with its elapsedRealtime and boot count, and any other status clears the cache.
 * On errors, and for the initial state, a cached active response is reused while it is fresh.
 * Otherwise the code keeps a SignedOut state or reports a Failure.
 */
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
    val device: DeviceInfo,
    val appInfo: AppInfo,
    val versionProvider: BootCountProvider
) {
    val mutex = Mutex()
    val state = MutableStateFlow<AuthEvent>(initialState())
    val uiState: StateFlow<AuthEvent> = state.asStateFlow()

    /**
     * Called at the start of every sync. The default returns an empty list, so no tags are sent.
     */
    var onReady: ListProvider
        get() = _categories
        set(value) { _categories = value }

    private var _categories: ListProvider = ListProvider { emptyList() }

    /**
     * Receives the list loaded for the sync, but only after a successful fetch and only when the
     * list is non-empty.
     */
    var onHealth: (List<PlaylistHealth>) -> Unit
        get() = _batcher
        set(value) { _batcher = value }

    private var _batcher: (List<PlaylistHealth>) -> Unit = { }

    /**
     * Set right after any fetch that succeeds, whatever its status. A failed fetch leaves it
     * unchanged.
     */
    @Volatile
    var lastSyncTime = 0L

    private fun initialState(): AuthEvent = cachedIfFresh() ?: AuthEvent.Idle

    /**
     * An empty stored string or any decoding failure gives null.
     */
    fun loadCache(): CachedActivation? {
        val cachedJson = preferences.syncCache
        if (cachedJson.isEmpty()) return null
        return runCatching {
            HttpFetcher.json.decodeFromString(CachedActivation.serializer(), cachedJson)
        }.getOrNull()
    }

    // The cached result is only reused for the same version, within its TTL and before it expires.
    private fun cachedIfFresh(): SignedIn? {
        val cached = loadCache() ?: return null
        val now = SystemClock.elapsedRealtime()
        val currentVersion = versionProvider.provide()
        // A cache entry written under a different boot count is never reused.
        if (cached.response.status != "active" || currentVersion != cached.bootCount) return null

        val elapsedSinceCache = now - cached.checkedAtElapsed
        // elapsedRealtime restarts from zero on reboot, so a negative age means the entry predates
        // a reboot and counts as stale. offlineGraceHours is converted to milliseconds: 2 hours
        // allows up to 7,200,000 ms.
        if (elapsedSinceCache < 0 || elapsedSinceCache > cached.response.offlineGraceHours * 3_600_000L) return null

        val expiresAt = cached.response.expiresAt
        // Expiry is measured on the result's own clock, which is its serverTime plus the time since
        // caching. Reaching expiresAt exactly already counts as expired.
        if (expiresAt != null && (cached.response.serverTime + elapsedSinceCache) >= expiresAt) return null

        return SignedIn(cached.response, true)
    }

    /**
     * A fresh cache wins first. If there is none, an existing SignedOut state is kept instead of
     * being replaced by a Failure. The Failure message falls back to the exception's class name.
     */
    fun errorState(e: Exception): AuthEvent {
        cachedIfFresh()?.let { return it }
        val current = state.value
        return if (current is SignedOut) current else AuthEvent.Failure(e.message ?: e.javaClass.simpleName)
    }

    suspend fun sync(): AuthEvent = mutex.withLock {
        val currentTags = _categories.load()

        val result = try {
            // An empty list is sent as null.
            val tagsToSync = if (currentTags.isEmpty()) null else currentTags
            val request = HelloRequest(config.mac, config.secret, device, appInfo, tagsToSync)
            val n = client.fetch(request)
            lastSyncTime = SystemClock.elapsedRealtime()

            if (currentTags.isNotEmpty()) {
                _batcher(currentTags)
            }

            if (n.status == "active") {
                persistCache(n)
                SignedIn(n, false)
            } else {
                // Clearing the cache here makes cachedIfFresh return null until the next active
                // response.
                preferences.syncCache = ""
                SignedOut(n)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown, so a cancelled sync never becomes an error state.
            if (e is CancellationException) throw e
            errorState(e)
        }

        // The state is published while the lock is still held, so concurrent syncs publish in the
        // order they ran.
        state.value = result

        return@withLock result
    }

    fun persistCache(n: HelloResponse) {
        // The elapsedRealtime and boot count stored here are the values cachedIfFresh checks age
        // and reboots against.
        val entry = CachedActivation(n, SystemClock.elapsedRealtime(), versionProvider.provide())
        preferences.syncCache = HttpFetcher.json.encodeToString(CachedActivation.serializer(), entry)
    }
}
