package unnamed

/** Scroll scopes used outside a session. */
object ScrollScopes {
    /** Before any session starts (Compose NoOpScrollScope): reports every delta as consumed. */
    val NoOp: ScrollScope = ScrollScope { it }
}
