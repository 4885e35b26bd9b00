package unnamed

/** A value with the index of its source: Kotlin's IndexedValue. */
typealias IndexedItem<T> = IndexedValue<T>
