package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Marks each category of a list as locked or not, following the parental lock: the flow gives
 * the list again whenever a category of that playlist and kind is locked or unlocked.
 */
class CategoryTransform(private val repository: ContentRepository, unused: Any?) {
    fun invoke(value: Any?): Flow<Any?> {
        val categories = value as List<CategoryEntity>
        val first = categories.firstOrNull() ?: return flowOf(emptyList<LockableCategory>())
        return LockStore.get(repository.settings.context).observe(first.playlistId, first.kind).map { locked ->
            categories.map { LockableCategory(it, it.id in locked) }
        }
    }
}
