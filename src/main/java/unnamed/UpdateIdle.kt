package unnamed

/** No update offered, or put off for later. */
object UpdateIdle : UpdateState()
