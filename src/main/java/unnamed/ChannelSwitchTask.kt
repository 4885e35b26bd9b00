package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Channel up or down within the list the player was opened from (the context: a category,
 * "__fav__" or all), wrapping at the ends.
 */
class ChannelSwitchTask(
    val vm: PlayerViewModel,
    val channel: ChannelEntity,
    val forward: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val next = vm.repository.findAdjacentChannel(vm.playlistId, channel, vm.seriesId, forward) ?: return
        if (next.id != channel.id) vm.playChannel(next)
    }
}
