package unnamed

/** Receives the values of a flow: kotlinx.coroutines' FlowCollector. */
typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
