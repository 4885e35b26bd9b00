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
 * The guide's state, for the selected playlist: the channels outside locked categories, the
 * chosen channel (pending), the chosen day (0 today, -1 yesterday, 1 tomorrow) and that day's
 * programmes of the channel. Choosing another playlist clears the channel.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChannelContainer(@JvmField val repository: ContentRepository, scope: CoroutineScope) {
    @JvmField val pending = MutableStateFlow<ChannelEntity?>(null)
    @JvmField val selectedDay = MutableStateFlow(0)

    private val playlistId = repository.playlistSyncManager.selectedPlaylist.map { it?.id ?: -1L }.distinctUntilChanged()
    private val loader = ProgrammesByDayLoader(this)

    /** The channels of the guide (a list of ChannelEntity). */
    @JvmField val channels: StateFlow<Any?> =
        playlistId.flatMapLatest { id -> flow { loader.observeLive(this, id) } }.stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    /** The chosen day's programmes of the chosen channel (a list of ProgrammeWindow). */
    @JvmField val programmes: StateFlow<Any?> =
        combine(playlistId, pending, selectedDay) { id, channel, day -> Triple(id, channel, day) }
            .flatMapLatest { input -> flow { loader.observeDay(this, input) } }
            .stateIn(scope, SharingStarted.Eagerly, emptyList<Any?>())

    init {
        scope.launch { playlistId.drop(1).collect(SyncStep(this@ChannelContainer, 7)) }
    }

    fun selectChannel(channel: ChannelEntity?) {
        pending.value = channel
    }

    fun selectDay(day: Int) {
        selectedDay.value = day
    }
}
