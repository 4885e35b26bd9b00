package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FavoritesLoader(private val container: LiveTvModel) {

    suspend fun observeLive(collector: FlowCollector<Any?>, id: Long) {
        // A negative id skips the repository and emits the empty item list.
        val flow = if (id < 0) DerivedFlow(EmptyItems.EMPTY, 5) else container.repository.observeCategories(id, "live")
        collector.emitAll(flow)
    }

    suspend fun observeFavorites(collector: FlowCollector<Any?>, id: Long) {
        val flow = if (id < 0) {
            DerivedFlow(EmptyItems.EMPTY, 5)
        } else {
            val dao = container.repository.database.favoriteDao()
            QueryFlows.create(dao.db, arrayOf("favorites"), QueryBlock(id, 5))
        }
        collector.emitAll(flow)
    }

    suspend fun observeCachedFavorites(collector: FlowCollector<Any?>, input: Triple<Long, String, List<LockableCategory>>) {
        val (id, epgUrl, favorites) = input
        val numbers = favorites.filter { it.locked }.map { it.category.id }
        // A negative id, or an epgUrl equal to a checked channel's number, yields an empty flow
        // instead of a cached-list query.
        val flow = if (id < 0 || epgUrl in numbers) {
            EmptyFlows.EMPTY
        } else {
            container.repository.observeCachedList(id, epgUrl, numbers)
        }
        collector.emitAll(flow)
    }
}
