package unnamed

/** Fired with Unit by SyncStep type 12. */
fun interface Trigger {
    fun fire(value: Unit)
}
