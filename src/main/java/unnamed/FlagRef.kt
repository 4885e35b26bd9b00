package unnamed

/** A boolean captured and changed by a lambda: Kotlin's Ref.BooleanRef (field `element`). */
typealias FlagRef = kotlin.jvm.internal.Ref.BooleanRef
