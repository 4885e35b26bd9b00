package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.channelFlow

/** Room runtime stand-in (createFlow): flows that run a query again each time one of its tables is written. */
object QueryFlows {
    @JvmStatic
    fun create(db: RoomDatabase, tables: Array<String>, block: DbFunction): FlowSource = FlowSource(channelFlow {
        val changed = Channel<Unit>(Channel.CONFLATED)
        val observer = Runnable { changed.trySend(Unit) }
        changed.trySend(Unit)
        db.invalidationTracker.addObserver(tables, observer)
        try {
            for (signal in changed) send(DBUtil.performSuspending(block, db, true, false))
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    })
}

/** QueryFlows.create under Room's own name, as FavoritesAndHistoryQuery calls it. */
fun createFlow(db: RoomDatabase, tables: Array<String>, block: DbFunction): FlowSource = QueryFlows.create(db, tables, block)
