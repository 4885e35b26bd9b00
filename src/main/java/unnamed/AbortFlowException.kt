package unnamed

import java.util.concurrent.CancellationException

/** Ends a collection early once the wanted value was taken; [owner] is the collector that threw it. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
