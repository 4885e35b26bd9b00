package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The live TV screen's state, for the selected playlist: its live categories (with their locks),
 * the favourite channel ids, the chosen category ("__all__", "__fav__" or an id) and the list of
 * its channels, and the chosen channel. Choosing another playlist goes back to "__all__".
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LiveTvModel(@JvmField val repository: ContentRepository, scope: CoroutineScope) {
    @JvmField val selectedCategory = MutableStateFlow("__all__")
    @JvmField val selectedItem = MutableStateFlow<ChannelEntity?>(null)

    private val playlistId = repository.playlistSyncManager.selectedPlaylist.map { it?.id ?: -1L }.distinctUntilChanged()
    private val loader = FavoritesLoader(this)

    /** List of LockableCategory: each live category and whether it is locked. */
    @JvmField val categories: StateFlow<Any?> =
        playlistId.flatMapLatest { id -> flow { loader.observeLive(this, id) } }.stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    /** Ids of the favourite live channels, newest first. */
    @JvmField val favorites: StateFlow<Any?> =
        playlistId.flatMapLatest { id -> flow { loader.observeFavorites(this, id) } }.stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    /** The channels of the chosen category; empty while the category is locked. */
    @JvmField val channels: StateFlow<Any?> =
        combine(playlistId, selectedCategory, categories) { id, key, cats -> Triple(id, key, cats as List<LockableCategory>) }
            .flatMapLatest { input -> flow { loader.observeCategoryChannels(this, input) } }
            .stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    init {
        scope.launch { playlistId.drop(1).collect(SyncStep(this@LiveTvModel, 9)) }
    }

    fun selectCategory(key: String) {
        selectedCategory.value = key
    }

    fun selectItem(channel: ChannelEntity?) {
        selectedItem.value = channel
    }
}
