package unnamed

import com.brivetor.player.data.db.AppDatabase
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import unnamed.PlaylistHealth as CatalogCache

/**
 * Keeps each playlist's channel list and guide data in the local database in sync with its
 * provider, and exposes the registered playlists, the selected playlist and the sync progress.
 */
class PlaylistSyncManager(
    private val database: AppDatabase,
    private val apiClient: HttpClient,
    private val preferences: AppPreferences,
    private val fallbackProviderKey: String,
    private val scope: CoroutineScope,
) {
    private var syncJob: Job? = null

    /**
     * When set, a new playlist list does not start a sync on its own.
     */
    var muted: Boolean = false

    private val _playlists = MutableStateFlow<List<Playlist>>(emptyList())

    /**
     * Flow of the list of registered playlists.
     */
    val playlists: StateFlow<List<Playlist>> = _playlists.asStateFlow()

    private val _selectedPlaylist = MutableStateFlow<Playlist?>(null)

    /**
     * Flow of the currently selected playlist.
     */
    val selectedPlaylist: StateFlow<Playlist?> = _selectedPlaylist.asStateFlow()

    /**
     * Flow of the current sync state.
     */
    private val _progress = MutableStateFlow<SyncState?>(null)
    val progress: StateFlow<SyncState?> = _progress.asStateFlow()

    /**
     * Called after a [CatalogCache] entry has been saved.
     */
    @JvmField var onActivation: () -> Unit = {}
    private var currentPlaylistId: Long = -1

    /**
     * Sets the list of registered playlists and selects the one stored in preferences,
     * or the first one.
     */
    fun setPlaylists(list: List<Playlist>) {
        _playlists.value = list

        // An empty list leaves nothing selected and starts no sync.
        val selected = list
            // Find the playlist with the id stored in preferences.
            .find { it.id == preferences.selectedPlaylistId }
            // If no such playlist is found, select the first playlist in the list.
            ?: list.firstOrNull()

        // Update the selected playlist.
        _selectedPlaylist.value = selected

        // Schedule a sync for the selected playlist.
        if (selected != null && !muted) scheduleSync(selected, false, false)
    }

    /**
     * Tidies the channel rows of every playlist that has a sync status and drops
     * staged rows left behind by an unfinished import.
     */
    suspend fun cleanUpStaging() {
        val playlistIds = database.syncStatusDao().playlistIds()
        for (playlistId in playlistIds) {
            database.channelDao().pruneChannels(playlistId)
            database.channelDao().clearStaging(playlistId)
        }
    }

    /**
     * Returns the cached [CatalogCache] entry for the given playlist. If no entry is found in the
     * cache, a new entry is created with default values.
     */
    fun getEntry(id: Long): CatalogCache {
        // The default entry is not saved; saveEntry stores it when a caller passes it back.
        return catalogCache()[id] ?: CatalogCache(
            playlistId = id,
            ok = true,
            loadedAt = System.currentTimeMillis(),
        )
    }

    /**
     * Returns a map of playlist id to [CatalogCache] entry for all cached playlists.
     */
    fun catalogCache(): LinkedHashMap<Long, CatalogCache> {
        val raw = preferences.playlistHealthJson
        // An empty or unreadable stored value gives an empty cache instead of throwing, and the
        // next save overwrites it.
        val stored = if (raw.isEmpty()) emptyList<CatalogCache>()
            else runCatching {
                HttpFetcher.json.decodeFromString(ListSerializer(CatalogCache.serializer()), raw)
            }.getOrDefault(emptyList())
        // Capacity is at least 16. Insertion order follows the stored list, and a duplicate
        // playlistId keeps the later entry.
        val size = if (stored.size < 16) 16 else stored.size
        val result = LinkedHashMap<Long, CatalogCache>(size)
        stored.forEach { it ->
            result[it.playlistId] = it
        }
        return result
    }

    fun resolveProviderKey(source: Playlist?): String =
        source?.userAgent?.takeIf { it.isNotBlank() } ?: fallbackProviderKey

    /**
     * Saves the given [CatalogCache] entry to the cache and records its playlist id.
     */
    fun saveEntry(entry: CatalogCache) {
        // The lock makes the read, merge and write one step, so saves running at the same time on
        // IO threads don't drop each other's entries.
        synchronized(cacheLock) {
            val merged = LinkedHashMap(catalogCache())
            merged[entry.playlistId] = entry
            preferences.playlistHealthJson =
                HttpFetcher.json.encodeToString(ListSerializer(CatalogCache.serializer()), merged.values.toList())
            preferences.healthPendingIds = preferences.healthPendingIds + entry.playlistId.toString()
        }
        // The listener runs outside the lock, so it never delays other saves.
        onActivation()
    }

    fun scheduleSync(source: Playlist, force: Boolean, refreshGuide: Boolean) {
        if (!force) {
            val existing = syncJob
            // An unforced request for the playlist already syncing is ignored. A different
            // playlist or a forced request cancels the running job.
            if (existing?.isActive == true && currentPlaylistId == source.id) return
        }
        syncJob?.cancel()
        currentPlaylistId = source.id
        syncJob = scope.launch(Dispatchers.IO) {
            val status = database.syncStatusDao().get(source.id)
            // Channels are loaded when forced, when no status row exists, or when the row is the
            // all-zero one a failed first import leaves. Any other row counts as ready, and the
            // guide is then checked.
            val channelsReady = if (force || status == null ||
                status.error != null && status.channelCount + status.movieCount + status.seriesCount == 0
            ) loadChannels(source, status) else true
            if (channelsReady) syncEpgIfNeeded(source, refreshGuide)
        }
    }

    private val cacheLock = Any()

    /** The DAO that keeps the playlist_state rows. */
    private fun AppDatabase.syncStatusDao() = playlistStateDao()

    /** Forgets the ids of entries the activation server has received, so they are not sent again. */
    fun healthDelivered(list: List<CatalogCache>) {
        synchronized(cacheLock) {
            preferences.healthPendingIds = preferences.healthPendingIds - list.map { it.playlistId.toString() }.toSet()
        }
    }

    /** Stops syncing and forgets the playlists; staged rows of a stopped import are dropped. */
    fun signOut() {
        syncJob?.cancel()
        _playlists.value = emptyList()
        _selectedPlaylist.value = null
        _progress.value = null
        scope.launch(Dispatchers.IO) { cleanUpStaging() }
    }

    suspend fun loadChannels(source: Playlist, status: PlaylistSyncStatus?): Boolean {
        val playlistId = source.id
        // Zero counts in every category also count as a first sync.
        val isFirstSync = status == null ||
            status.channelCount + status.movieCount + status.seriesCount == 0
        _progress.value = SyncState(playlistId, true, SyncKind.CHANNELS, isFirstSync = isFirstSync)
        val onProgress: (Int) -> Unit = { count ->
            _progress.value = SyncState(playlistId, true, SyncKind.CHANNELS, count, isFirstSync)
        }
        // Channels are imported under the negated playlist id and swapped in once the import succeeds.
        val stagingId = -playlistId
        // Leftover staged rows from an earlier interrupted import are dropped first, so they never
        // mix with this import's rows.
        database.channelDao().clearStaging(playlistId)
        val writer = PlaylistSyncBatcher(database, stagingId) { _, count -> onProgress(count) }
        val providerKey = resolveProviderKey(source)
        try {
            // The Xtream importer is used only when a username is present; everything else is read
            // as M3U.
            val result = if (source.type == "xtream" && source.xtream?.username != null) {
                PlaylistFetcher(apiClient, 1).loadPlaylist(source, writer, stagingId, providerKey)
            } else {
                PlaylistFetcher(apiClient, 0).loadPlaylist(source, writer, stagingId, providerKey)
            }
            // Staged rows replace the live ones only after the importer returns; on any failure
            // the existing channels stay untouched.
            database.channelDao().commitStaging(source.id)
            // An explicit epgUrl wins and is listed first; distinct removes it if the provider
            // also returned it. With a blank epgUrl and provider URLs [a, b], the list [a, a, b]
            // is stored as "a\nb".
            val guideUrl = source.epgUrl?.takeIf { it.isNotBlank() } ?: result.guideUrls.firstOrNull()
            val guideUrls = (if (guideUrl != null) listOf(guideUrl) else emptyList())
                .plus(result.guideUrls)
                .distinct()
                .joinToString("\n")
            database.syncStatusDao().upsert(
                PlaylistSyncStatus(
                    source.id,
                    source.updatedAt,
                    System.currentTimeMillis(),
                    result.channelCount,
                    result.movieCount,
                    result.seriesCount,
                    if (guideUrls.isEmpty()) null else guideUrls,
                    status?.epgSyncedAt ?: 0L,
                    status?.programmeCount ?: 0,
                    null,
                ),
            )
            saveEntry(
                CatalogCache(
                    playlistId = source.id,
                    ok = true,
                    error = result.warnings.joinToString("; "),
                    live = result.channelCount,
                    movies = result.movieCount,
                    series = result.seriesCount,
                    loadedAt = System.currentTimeMillis(),
                    xtream = result.account?.let {
                        XtreamLineHealth(it.status, it.expiresAt, it.maxConnections, it.activeConnections, it.isTrial)
                    },
                ),
            )
            _progress.value = SyncState(source.id, false)
            return true
        } catch (e: CancellationException) {
            // Cancellation still drops the staged rows, then rethrows so the coroutine actually
            // stops.
            database.channelDao().clearStaging(source.id)
            throw e
        } catch (e: Exception) {
            database.channelDao().clearStaging(source.id)
            // UnknownHostException and SocketTimeoutException are IOExceptions, so they must be
            // matched before the IOException branch or their messages are never used.
            val reason = when (e) {
                is UnknownHostException -> "Can't reach the provider's server (address not found). Check the internet connection or the link."
                is SocketTimeoutException -> "The provider's server didn't answer in time. Try again later."
                is PlaylistParseException -> "The provider sent data the app couldn't read."
                is IOException -> e.message ?: "Network error."
                else -> e.message ?: e.javaClass.simpleName
            }

            // A first failure stores an all-zero row. An existing row keeps its counts and guide
            // data and only gets the new time and error.
            val base = status ?: PlaylistSyncStatus(source.id, 0L, 0L, 0, 0, 0, null, 0L, 0, null)
            database.syncStatusDao().upsert(
                base.copy(
                    playlistUpdatedAt = status?.playlistUpdatedAt ?: 0L,
                    syncedAt = System.currentTimeMillis(),
                    error = reason,
                ),
            )
            val account = (e as? XtreamProviderException)?.account?.let {
                XtreamLineHealth(it.status, it.expiresAt, it.maxConnections, it.activeConnections, it.isTrial)
            }
            saveEntry(
                CatalogCache(
                    playlistId = source.id,
                    ok = false,
                    error = reason,
                    loadedAt = System.currentTimeMillis(),
                    xtream = account,
                ),
            )
            _progress.value = SyncState(source.id, false, isFirstSync = isFirstSync, error = reason)
            return false
        }
    }

    suspend fun syncEpgIfNeeded(playlist: Playlist, force: Boolean) {
        // Without a status row the channels were never loaded and there are no guide URLs to read.
        val status = database.syncStatusDao().get(playlist.id) ?: return
        val now = System.currentTimeMillis()
        // The guide is refreshed at most every 12 hours unless forced.
        val stale = force || now - status.epgSyncedAt > 43_200_000L
        val guideUrls = status.epgUrls?.split('\n')?.filter { it.isNotBlank() } ?: emptyList()
        if (!stale || guideUrls.isEmpty()) return
        val previous = _progress.value
        try {
            _progress.value = SyncState(playlist.id, true, SyncKind.GUIDE)
            val importer = GuideImporter(database, apiClient) {}
            val programmeCount = importer.importGuide(playlist.id, guideUrls, resolveProviderKey(playlist)) { count ->
                _progress.value = SyncState(playlist.id, true, SyncKind.GUIDE, count)
            }
            // The status is read again so fields changed during the import are kept. Only the
            // guide time, taken before the import, and the count are replaced.
            val current = database.syncStatusDao().get(playlist.id)
            if (current != null) {
                database.syncStatusDao().upsert(current.copy(epgSyncedAt = now, programmeCount = programmeCount))
            }
            saveEntry(getEntry(playlist.id).copy(epgPrograms = programmeCount))
            _progress.value = SyncState(playlist.id, false)
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Backdate the last guide sync by 10 hours so it becomes due again in 2 hours.
            val current = database.syncStatusDao().get(playlist.id)
            if (current != null) {
                database.syncStatusDao().upsert(current.copy(epgSyncedAt = now - 36_000_000L))
            }
        }
        // This is reached only after a failed guide import. Progress goes back to the state before
        // the guide step, marked finished, so no guide error is shown.
        _progress.value = previous?.copy(inProgress = false) ?: SyncState(playlist.id, false)
    }
}
