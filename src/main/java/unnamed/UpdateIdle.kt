package unnamed

/** No update offered, or put off for later. */
data object UpdateIdle : UpdateState()
