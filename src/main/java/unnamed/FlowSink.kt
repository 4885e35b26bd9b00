package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A collector of the home rows' flows. */
interface FlowSink : FlowCollector<Any?>
