/*
 * Either reads or flips the favorite flag of one playlist item, then writes it into the owner's
 * shared state. A kind of zero only takes the first value of the favorites flow. Any other kind
 * toggles through the repository and shows a matching added or removed message.
 */
package unnamed

import com.luxiatv.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FavoriteToggler (
    private val owner: PlayerViewModel,
    private val itemKind: String,
    private val itemId: String,
    val kind: Byte,
) {

    suspend fun CoroutineScope.invoke() {
        if (kind == 0.toByte()) {
            val favoriteFlow = owner.repository.observeFavorites(owner.playlistId, itemKind, itemId)
            val favorite = favoriteFlow.first() as Boolean
            val state = owner.mutableState
            // Retries the swap until no concurrent writer changed the state in between, so the
            // state's other fields are kept.
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(favorite = favorite)))
        } else {
            val favorite = owner.repository.toggleFavorite(owner.playlistId, itemKind, itemId)
            val state = owner.mutableState
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(favorite = favorite)))
            owner.resources.run {
                owner.showMessage(getString(if (favorite) R.string.added_to_favorites else R.string.removed_from_favorites))
            }
        }
    }
}
