package unnamed

/** An item that a scoped flow emits; ScopeEntry tags it with the index of its source. */
interface ScopeItem
