package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room runtime stand-in (performSuspending) and the view model scope, as the minified code names them. */
object di {
    /** Runs block on db's connection off the main thread, read-only or in a transaction. */
    @JvmStatic
    suspend fun P(block: DbFunction, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        withContext(Dispatchers.IO) { db.runBlock(block, readOnly, inTransaction) }

    /** The model's viewModelScope. */
    @JvmStatic
    fun D(model: ViewModel): CoroutineScope = model.viewModelScope
}
