package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the movie details screen: the movie row, its provider details (fetched once, then
 * served from the database), the saved position and whether the movie is a favourite.
 */
class MovieDetailsModel(dependencies: PlayerDependencies, @JvmField val movieId: String) : ViewModel() {
    private val repository: ContentRepository = dependencies.repository

    @JvmField val playlistId: Long = repository.playlistSyncManager.selectedPlaylist.value?.id ?: -1L

    @JvmField val movie: StateFlow<MovieEntity?> =
        query("movies", 9).map { it as MovieEntity? }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @JvmField val details: StateFlow<MovieDetailsEntity?> =
        query("movie_details", 7).map { it as MovieDetailsEntity? }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @JvmField val progress: StateFlow<HistoryEntity?> =
        query("history", 5).map { it as HistoryEntity? }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** True while the movie is among the favourites. */
    @JvmField val isFavorite: StateFlow<Boolean> =
        (repository.observeFavorites(playlistId, "movie", movieId) as Flow<Any?>).map { it == true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private var loading: Job? = null

    init {
        refresh()
    }

    /**
     * Fetches the provider's details once the row exists, unless they are stored already; the
     * repository stores them, so the details flow above picks them up. Called again when the
     * screen resumes, which retries a failed fetch.
     */
    fun refresh() {
        if (details.value != null || loading?.isActive == true) return
        loading = viewModelScope.launch {
            val row = movie.filterNotNull().first()
            if (details.value == null) repository.loadMovieInfo(playlistId, row)
        }
    }

    private fun query(table: String, kind: Int): Flow<Any?> =
        QueryFlows.create(repository.database.playlistStateDao().db, arrayOf(table), ItemQuery(playlistId, movieId, kind.toByte())) as Flow<Any?>

    fun toggleFavorite() {
        viewModelScope.launch { repository.toggleFavorite(playlistId, "movie", movieId) }
    }
}
