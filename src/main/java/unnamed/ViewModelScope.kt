package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** A coroutine scope with the dispatcher blocking database and network work goes to. */
open class ViewModelScope(
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default,
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScope
