package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the series details screen: the series row, its episodes (fetched from the provider the
 * first time, then from the database), the watch history of its episodes and the favourite flag.
 */
class SeriesDetailsModel(dependencies: PlayerDependencies, @JvmField val seriesId: String) : ViewModel() {
    private val repository: ContentRepository = dependencies.repository

    @JvmField val playlistId: Long = repository.playlistSyncManager.selectedPlaylist.value?.id ?: -1L

    @JvmField val series: StateFlow<SeriesEntity?> =
        query("series", 13).map { it as SeriesEntity? }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @JvmField val episodes: StateFlow<List<EpisodeEntity>> =
        (repository.observeEpisodes(playlistId, seriesId) as Flow<Any?>).map { (it as List<EpisodeEntity>?) ?: emptyList() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    @JvmField val progress: StateFlow<List<HistoryEntity>> =
        query("history", 6).map { (it as List<HistoryEntity>?) ?: emptyList() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** True while the series is among the favourites. */
    @JvmField val playback: StateFlow<Boolean> =
        (repository.observeFavorites(playlistId, "series", seriesId) as Flow<Any?>).map { it == true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** True while the episodes are being fetched from the provider. */
    @JvmField val details = MutableStateFlow(true)

    /** The provider's error when the episodes could not be loaded, else null. */
    @JvmField val status = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            val row = series.filterNotNull().first()
            status.value = repository.loadSeriesEpisodes(playlistId, row)
            details.value = false
        }
    }

    private fun query(table: String, kind: Int): Flow<Any?> =
        QueryFlows.create(repository.database.playlistStateDao().db, arrayOf(table), ItemQuery(playlistId, seriesId, kind.toByte())) as Flow<Any?>

    fun toggleFavorite() {
        viewModelScope.launch { repository.toggleFavorite(playlistId, "series", seriesId) }
    }
}
