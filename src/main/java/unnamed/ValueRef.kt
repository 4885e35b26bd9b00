package unnamed

/** A value captured and changed by a lambda: Kotlin's Ref.ObjectRef (field `element`). */
typealias ValueRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
