package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The guide's channel list: every channel of the playlist outside the locked categories given. */
class GuideChannelsBlock(unused: Any?, private val container: ChannelContainer, private val playlistId: Long, val kind: Int) {
    suspend fun invoke(collector: FlowCollector<Any?>, lockedIds: Any?) {
        collector.emitAll(container.repository.observeCachedList(playlistId, "__all__", lockedIds as List<Any?>))
    }
}
