package unnamed

/** The sending side of a channel that collects results: kotlinx.coroutines' SendChannel. */
typealias ResultChannel = kotlinx.coroutines.channels.SendChannel<Any?>
