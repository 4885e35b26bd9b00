package unnamed

/** The name FetchSuspendLambda.kt gives SelectionRange. */
typealias OffsetBox = SelectionRange
