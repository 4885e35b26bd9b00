/*
 * Each method picks a flow from the id, and for category channels also from the lock state, then
 * forwards all of its values to the collector through emitAll, so the call suspends until that
 * flow ends. A negative id gets a fixed placeholder flow instead of a repository or database
 * query.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FavoritesLoader(private val container: LiveTvModel) {

    suspend fun observeLive(collector: FlowCollector<Any?>, id: Long) {
        val flow = if (id < 0) DerivedFlow(emptyList<Any?>(), 5) else container.repository.observeCategories(id, "live")
        collector.emitAll(flow)
    }

    suspend fun observeFavorites(collector: FlowCollector<Any?>, id: Long) {
        val flow = if (id < 0) {
            DerivedFlow(emptyList<Any?>(), 5)
        } else {
            val dao = container.repository.database.favoriteDao()
            QueryFlows.create(dao.db, arrayOf("favorites"), FavoriteChannelIdsQuery(id, 5))
        }
        collector.emitAll(flow)
    }

    suspend fun observeCategoryChannels(collector: FlowCollector<Any?>, input: Triple<Long, String, List<LockableCategory>>) {
        val (id, categoryKey, categories) = input
        // Ids of categories flagged locked; they are both tested against categoryKey and passed on
        // to observeCachedList.
        val lockedIds = categories.filter { it.locked }.map { it.category.id }
        // A negative id, or a category key that is itself locked, yields an empty flow
        // instead of a cached-list query.
        val flow = if (id < 0 || categoryKey in lockedIds) {
            EmptyFlows.EMPTY
        } else {
            container.repository.observeCachedList(id, categoryKey, lockedIds)
        }
        collector.emitAll(flow)
    }
}
