package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room runtime stand-in: performSuspending. */
object DBUtil {
    /** Runs block on db's connection off the main thread, read-only or in a transaction. */
    @JvmStatic
    suspend fun performSuspending(block: DbFunction, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        withContext(Dispatchers.IO) { db.runBlock(block, readOnly, inTransaction) }
}
