package unnamed

import com.luxiatv.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FavoriteToggler (
    private val owner: PlayerViewModel,
    private val itemId: String,
    private val itemType: String,
    val kind: Byte,
) {

    suspend fun CoroutineScope.invoke() {
        // Kind 0 only reads the current favorite status. Other kinds toggle it and show a message.
        if (kind == 0.toByte()) {
            val tw = owner.repository.observeFavorites(owner.playlistId, itemId, itemType)
            // Only the first emitted value is used.
            val booleanValue = tw.first() as Boolean
            val l = owner.mutableState
            // The compare-and-set retry keeps concurrent state updates and replaces only favorite.
            do {
                val value2 = l.value
            } while (!l.compareAndSet(value2, value2.copy(favorite = booleanValue)))
        } else {
            val booleanValue = owner.repository.toggleFavorite(owner.playlistId, itemId, itemType) as Boolean
            val l = owner.mutableState
            do {
                val value2 = l.value
            } while (!l.compareAndSet(value2, value2.copy(favorite = booleanValue)))
            owner.resources.run {
                owner.showMessage(getString(if (booleanValue) R.string.added_to_favorites else R.string.removed_from_favorites))
            }
        }
    }
}
