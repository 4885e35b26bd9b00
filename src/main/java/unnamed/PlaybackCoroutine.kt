package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** The next-episode countdown: shows the episode up next for a few seconds, then plays it. */
class PlaybackCoroutine(completion: Continuation<*>?, val vm: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val current = vm.mediaItem ?: return
        val next = vm.episodes.getOrNull(vm.episodes.indexOfFirst { it.id == current.id } + 1) ?: return
        vm.mutableState.update { it.copy(upNext = next) }
        delay(COUNTDOWN_MS)
        vm.playNextEpisode()
    }

    companion object {
        const val COUNTDOWN_MS = 5_000L
    }
}
