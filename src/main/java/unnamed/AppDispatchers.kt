package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the repository runs its work on: io for blocking database and network work. */
class AppDispatchers(@JvmField val io: CoroutineDispatcher = Dispatchers.IO)
