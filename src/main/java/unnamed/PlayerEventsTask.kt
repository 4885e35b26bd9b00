package unnamed

import com.brivetor.player.App
import com.brivetor.player.player.PlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 1: while the player is open, a sign-out (the sign-in state turning SignedOut) closes it. */
class PlayerEventsTask(val activity: PlayerActivity, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        (activity.application as App).container.syncWorker.uiState.collect(SyncStep(activity, 13))
    }
}
