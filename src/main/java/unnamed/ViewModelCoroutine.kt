package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * View-model blocks. Kind 8 loads now and next for a channel. Kind 7 reloads them each minute
 * for the channel playing, so they move on as programmes end.
 */
class ViewModelCoroutine private constructor(val vm: PlayerViewModel, val channel: ChannelEntity?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    constructor(kind: Byte, completion: Continuation<*>?, vm: PlayerViewModel) : this(vm, null, kind)

    constructor(vm: PlayerViewModel, channel: ChannelEntity, completion: Continuation<*>?, kind: Byte) : this(vm, channel, kind)

    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 8.toByte()) {
            vm.loadEpg(channel!!)
            return
        }
        while (true) {
            delay(EPG_REFRESH_MS)
            vm.channel?.let { vm.loadEpg(it) }
        }
    }

    companion object {
        const val EPG_REFRESH_MS = 60_000L
    }
}
