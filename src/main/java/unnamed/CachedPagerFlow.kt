package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

/**
 * Paging stand-in (Pager.flow cached in a scope): flow emits the whole list, read in pages of
 * READ_ROWS rows from a fresh paging source, and again each time one of its tables is written.
 * The pager's own page size is not used: nothing asks for pages one at a time here.
 */
class CachedPagerFlow(pager: Pager, scope: CoroutineScope) {
    @JvmField
    val flow: Flow<Any?> = channelFlow {
        while (true) {
            val source = pager.factory.provide() as LimitOffsetPagingSource
            val changed = Channel<Unit>(Channel.CONFLATED)
            val observer = Runnable { changed.trySend(Unit) }
            source.db.invalidationTracker.addObserver(source.tables, observer)
            try {
                send(withContext(Dispatchers.IO) {
                    val rows = ArrayList<Any>()
                    do {
                        val page = source.load(rows.size, READ_ROWS)
                        rows.addAll(page)
                    } while (page.size == READ_ROWS)
                    rows
                })
                changed.receive()
            } finally {
                source.db.invalidationTracker.removeObserver(observer)
            }
        }
    }.shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    companion object {
        const val READ_ROWS = 500
    }
}
