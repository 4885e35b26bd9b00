package unnamed

/** An item tagged with the index of the flow it came from. */
data class ScopeEntry(val index: Int, val item: ScopeItem)
