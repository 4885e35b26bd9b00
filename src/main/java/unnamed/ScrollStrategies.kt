package unnamed

/** Scroll scopes used outside a session. */
object ScrollStrategies {
    /** Before any session starts (Compose NoOpScrollScope): reports every delta as consumed. */
    val Default: ScrollStrategy = ScrollStrategy { it }
}
