package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The root hub's lists for the selected playlist, beside the container's live TV and guide
 * holders: movies and series, the home rows, search hits, the playlist's sync status and the
 * categories of the lock panel. Locked categories are left out of every list. Its flows run in
 * the given scope (the hub's composition), so they end with the hub.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HubModel(dependencies: PlayerDependencies, private val scope: CoroutineScope) {
    private val repository = dependencies.repository
    private val locks = LockStore.get(dependencies.app)
    private val playlistId = repository.playlistSyncManager.selectedPlaylist.map { it?.id ?: -1L }.distinctUntilChanged()

    @JvmField val playlist: StateFlow<Playlist?> = repository.playlistSyncManager.selectedPlaylist

    /** Every movie outside the locked categories (MovieEntity). */
    @JvmField val movies: StateFlow<List<Any?>> = items("movie", 0)

    /** Every series outside the locked categories (SeriesEntity). */
    @JvmField val series: StateFlow<List<Any?>> = items("series", 1)

    @JvmField val home: StateFlow<HomeRows?> = playlistId.flatMapLatest { id ->
        if (id < 0) flowOf(null) else combine(locks.observe(id, "live"), locks.observe(id, "movie"), locks.observe(id, "series")) { a, b, c ->
            Triple(a, b, c)
        }.flatMapLatest { locked ->
            flow<Any?> {
                val out = this
                FavoritesAndHistoryQuery(repository, id).collectFavoritesAndHistory(object : FlowSink {
                    override suspend fun emit(value: Any?) = out.emit(value)
                }, locked)
            }
        }
    }.map { it as HomeRows? }.stateIn(scope, SharingStarted.Eagerly, null)

    /** Hits of the last search, null before the first one. */
    @JvmField val results = MutableStateFlow<SearchResults?>(null)

    /** The playlist's last import (counts, time, error); read again whenever a sync moves on. */
    @JvmField val status: StateFlow<PlaylistSyncStatus?> =
        combine(playlistId, repository.playlistSyncManager.progress) { id, _ -> id }
            .mapLatest { id -> if (id < 0) null else repository.database.playlistStateDao().get(id) }
            .stateIn(scope, SharingStarted.Eagerly, null)

    /** The categories of every kind with their locks (LockableCategory), for the lock panel. */
    @JvmField val categories: StateFlow<List<Any?>> = playlistId.flatMapLatest { id ->
        combine(categoriesOf(id, "live"), categoriesOf(id, "movie"), categoriesOf(id, "series")) { a, b, c -> a + b + c }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** "kind:id" of the locked categories of the playlist. */
    @JvmField val lockedKeys: StateFlow<Set<String>> = combine(playlistId, locks.all) { id, keys ->
        keys.filter { it.startsWith("$id:") }.map { it.substring("$id:".length) }.toSet()
    }.stateIn(scope, SharingStarted.Eagerly, emptySet())

    @JvmField val lockStore: LockStore = locks

    /** Searches channels, movies and series of the playlist; the hits arrive in [results]. */
    fun search(query: String) {
        val id = repository.playlistSyncManager.selectedPlaylist.value?.id ?: return
        scope.launch { results.value = repository.searchAll(id, query) }
    }

    private fun categoriesOf(id: Long, kind: String): Flow<List<Any?>> =
        if (id < 0) flowOf(emptyList()) else (repository.observeCategories(id, kind) as Flow<Any?>).map { it as List<Any?> }

    private fun items(kind: String, queryKind: Int): StateFlow<List<Any?>> = playlistId.flatMapLatest { id ->
        if (id < 0) flowOf(emptyList()) else locks.observe(id, kind).flatMapLatest { locked ->
            CachedPagerFlow(Pager(50, null, PlaylistItemsQuery("__all__", repository, id, locked, queryKind.toByte())), scope).flow
                .map { it as List<Any?> }
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())
}
